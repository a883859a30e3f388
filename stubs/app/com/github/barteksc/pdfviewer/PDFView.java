// Stand-in for the PDF renderer view PDFView (com.github.barteksc.pdfviewer), whose real
// rendering needs native pdfium. Not the vendor's code: a plain TextView written for this
// project. fromFile(f)...load() keeps the file and shows its name and size as text.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import java.io.File;

public class PDFView extends TextView {

    private File file;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Settings for one file; load() shows it. */
    public final class Configurator {

        private final File file;
        private boolean annotationRendering;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotationRendering = enable;
            return this;
        }

        public void load() {
            PDFView.this.file = file;
            if (file == null || !file.isFile()) {
                // A file that can't be read is reported, not shown (the page stays empty).
                Log.e("PDFView", "cannot load " + file);
                setText("");
                return;
            }
            setText(file.getName() + " (" + file.length() + " bytes)");
        }
    }
}
