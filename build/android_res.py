#!/usr/bin/env python3
"""Unpacks the AARs Maven copied into target/aar/files and makes R with Debian's aapt.

Main AARs: classes.jar and libs/*.jar go into target/classes, res into aapt. Test AARs (those
only the tests need) go into target/test-classes. aapt 1 reads res compiled for aapt2, so a few
constructs are rewritten first. R.java for the app's packages and each AAR with resources is
compiled into target/classes. Nothing is redone while the AARs, res, manifest and pom are the same.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

base, framework, jetifier_classpath = sys.argv[1], sys.argv[2], sys.argv[3]
target = os.path.join(base, "target")
work = os.path.join(target, "aar")
classes, test_classes = os.path.join(target, "classes"), os.path.join(target, "test-classes")
manifest, res = os.path.join(base, "src/main/AndroidManifest.xml"), os.path.join(base, "src/main/res")
APP_PACKAGES = ["com.draneria.base", "com.draneria.message", "com.draneria.mine",
                "com.draneria.pharmacist.home", "com.draneria.pharmacist.login",
                "com.draneria.mvp", "com.draneria.common_ui"]
CLASSES_ONLY = "com.android.support."  # support classes arouter-api names; their res clash with AndroidX
JETIFY = ["io.github.scwang90.refresh-layout-kernel-"]  # built on the support library

main = sorted(glob.glob(os.path.join(work, "files/main/*.aar")))
names = {os.path.basename(p) for p in main}
tests = [p for p in sorted(glob.glob(os.path.join(work, "files/test/*.aar"))) if os.path.basename(p) not in names]

stamp = hashlib.sha256()
for p in main + tests + [manifest, os.path.join(base, "pom.xml"), __file__]:
    stamp.update(p.encode())
    stamp.update(open(p, "rb").read() if not p.endswith(".aar") else b"")
for root, _, files in sorted(os.walk(res)):
    for f in sorted(files):
        p = os.path.join(root, f)
        stamp.update(p.encode() + open(p, "rb").read())
stamp = stamp.hexdigest()
stamp_file = os.path.join(work, "stamp")
if os.path.exists(stamp_file) and open(stamp_file).read() == stamp \
        and os.path.exists(os.path.join(classes, "com/draneria/pharmacist/R.class")):
    print("android_res: up to date")
    sys.exit(0)


def unzip_jar(data_zip, name, dest, aar):
    with zipfile.ZipFile(data_zip.open(name)) as jar:
        for entry in jar.namelist():
            if entry.endswith(".class") and not entry.endswith("module-info.class"):
                jar.extract(entry, dest)
            elif entry.endswith(".kotlin_module"):  # kotlinc finds top-level functions through it
                os.makedirs(os.path.join(dest, "META-INF"), exist_ok=True)
                module = "%s-%s" % (aar, os.path.basename(name)[:-4])
                open(os.path.join(dest, "META-INF", module + ".kotlin_module"), "wb").write(jar.read(entry))


def patch(res_dir):
    macros = {}
    for f in glob.glob(os.path.join(res_dir, "values*/*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2)
    for d in glob.glob(os.path.join(res_dir, "*")):
        if re.search(r"-v3\d", os.path.basename(d)):
            shutil.rmtree(d)
    for f in glob.glob(os.path.join(res_dir, "*/*.xml")):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r"<id name=", '<item type="id" name=', text).replace("</id>", "</item>")
        new = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]*")', r"<attr \1", new)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        new = new.replace('android:lStar=', 'lStarUnused=') if "/color" in f else new
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", new)
        new = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], new)
        new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        if os.path.basename(os.path.dirname(f)).startswith("layout"):
            new = new.replace('"@id/', '"@+id/')
        if new != text:
            open(f, "w", encoding="utf-8").write(new)


shutil.rmtree(os.path.join(work, "x"), ignore_errors=True)
res_dirs, packages = [], list(APP_PACKAGES)
for aar, dest in [(p, classes) for p in main] + [(p, test_classes) for p in tests]:
    name = os.path.basename(aar)[:-4]
    if any(name.startswith(j) for j in JETIFY):
        jetified = os.path.join(work, "jetified-" + os.path.basename(aar))
        subprocess.run(["java", "-cp", jetifier_classpath, os.path.join(base, "build/Jetify.java"), aar, jetified], check=True)
        aar = jetified
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                unzip_jar(z, entry, dest, name)
        if dest != classes or name.startswith(CLASSES_ONLY):
            continue
        out = os.path.join(work, "x", name)
        z.extractall(out, [e for e in z.namelist() if e.startswith("res/") or e in ("R.txt", "AndroidManifest.xml")])
    rtxt = os.path.join(out, "R.txt")
    if os.path.isdir(os.path.join(out, "res")):
        patch(os.path.join(out, "res"))
        res_dirs.append(os.path.join(out, "res"))
    if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        packages.append(re.search(r'package="([^"]+)"', open(os.path.join(out, "AndroidManifest.xml")).read()).group(1))

gen = os.path.join(target, "generated-sources/r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework, "-S", res]
for d in res_dirs:
    cmd += ["-S", d]
if os.path.isdir(os.path.join(base, "src/main/assets")):
    cmd += ["-A", os.path.join(base, "src/main/assets")]
cmd += ["-J", gen, "-F", os.path.join(target, "resources.ap_"), "--extra-packages", ":".join(sorted(set(packages)))]
subprocess.run(cmd, check=True)
sources = glob.glob(os.path.join(gen, "**/R.java"), recursive=True)
subprocess.run(["javac", "-J-Xmx2g", "-nowarn", "-encoding", "UTF-8", "-d", classes] + sources, check=True)
open(stamp_file, "w").write(stamp)
print("android_res: R for %d packages, %d AAR res folders" % (len(sources), len(res_dirs)))
