/*
 * Carries one prescription's details, including its list of drug lines, between Android components
 * by flattening it into a Parcel and rebuilding it. writeToParcel writes every field in a fixed
 * order, and the CREATOR companion reads them back in exactly that order. Each Child is written
 * inline right after a count, using Child's own writeToParcel, and is read back through
 * Child.CREATOR. Nothing marks where one field ends, so the write order and the read order must
 * stay identical.
 */
package com.draneria.pharmacist.home.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 处方详情
 */
data class PrescDetailsBean(
    val code: String? = null,
    val diagnosis: String? = null,
    val imgUrl: String? = null,
    val status: Int? = null,
    val pharType: Int? = null,
    val doctorAdvice: String? = null,
    val openTime: String? = null,
    val doctorSignature: String? = null,
    val pharSignature: String? = null,
    val plfPharSignature: String? = null,
    val patientName: String? = null,
    val patientSex: String? = null,
    val patientPhone: String? = null,
    val patientAge: String? = null,
    val allergicHistory: String? = null,
    val historyContent: String? = null,
    val fpFertility: String? = null,
    val pharName: String? = null,
    val reason: String? = null,
    val doctorName: String? = null,
    val isSmoking: Boolean? = null,
    val isDrink: Boolean? = null,
    val isFeritin: Boolean? = null,
    val isDislipidemia: Boolean? = null,
    val isDiabetes: Boolean? = null,
    val familyhis: String? = null,
    val child: MutableList<Child>? = null,
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Strings are written directly because Parcel's string encoding already records null. Only
        // the Int, Boolean and list fields need the explicit presence flag.
        parcel.writeString(code)
        parcel.writeString(diagnosis)
        parcel.writeString(imgUrl)
        // For example, status 3 is written as 1 then 3, and a null status is written as a single
        // 0. The reader takes the flag first, so it never consumes a value that was not written.
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status)
        }
        if (pharType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pharType)
        }
        parcel.writeString(doctorAdvice)
        parcel.writeString(openTime)
        parcel.writeString(doctorSignature)
        parcel.writeString(pharSignature)
        parcel.writeString(plfPharSignature)
        parcel.writeString(patientName)
        parcel.writeString(patientSex)
        parcel.writeString(patientPhone)
        parcel.writeString(patientAge)
        parcel.writeString(allergicHistory)
        parcel.writeString(historyContent)
        parcel.writeString(fpFertility)
        parcel.writeString(pharName)
        parcel.writeString(reason)
        parcel.writeString(doctorName)
        // Three states survive the round trip this way: null is written as [0], false as [1, 0]
        // and true as [1, 1].
        if (isSmoking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSmoking) 1 else 0)
        }
        if (isDrink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDrink) 1 else 0)
        }
        if (isFeritin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFeritin) 1 else 0)
        }
        if (isDislipidemia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDislipidemia) 1 else 0)
        }
        if (isDiabetes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDiabetes) 1 else 0)
        }
        parcel.writeString(familyhis)
        // The list is written as a flag, then the size, then each Child's fields in place. For
        // example, two drugs give 1, 2, then two Child blocks. No class name is stored, so the
        // reader must call Child.CREATOR directly.
        if (child == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(child.size)
            for (item in child) {
                item.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that it appears as the static CREATOR field that the
     * Parcelable contract looks up.
     */
    companion object CREATOR : Parcelable.Creator<PrescDetailsBean> {
        override fun createFromParcel(parcel: Parcel): PrescDetailsBean {
            // Constructor arguments are evaluated left to right, so each read below pairs with the
            // matching write above. When adding a field, insert it at the same position in
            // writeToParcel, in this argument list and in the constructor, or every later read
            // shifts.
            return PrescDetailsBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    // A flag of 0 gives a null list. An empty list is still written as flag 1 with
                    // size 0 and comes back empty, not null.
                    null
                } else {
                    // The size read here decides how many Child blocks are consumed next. A wrong
                    // count would misalign everything after the list.
                    val size = parcel.readInt()
                    val list = ArrayList<Child>(size)
                    for (i in 0 until size) {
                        // This mirrors the inline item.writeToParcel call on the write side, with
                        // no type header to read first.
                        list.add(Child.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        /**
         * Parcel calls this when reading arrays of this type; it returns slots that are all null
         * until filled.
         */
        override fun newArray(size: Int): Array<PrescDetailsBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Child is one drug line of the prescription and uses the same flag-then-value scheme for its
     * nullable numbers.
     */
    data class Child(
        val sgDosage: Float? = null,
        val usaged: String? = null,
        val sgDosageUnit: String? = null,
        val frequency: String? = null,
        val days: String? = null,
        val total: Int? = null,
        val totalUnit: String? = null,
        val name: String? = null,
        val commonName: String? = null,
        val specs: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A dosage of 2.5 is written as 1 then 2.5f, and a null dosage as a single 0.
            if (sgDosage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(sgDosage)
            }
            parcel.writeString(usaged)
            parcel.writeString(sgDosageUnit)
            parcel.writeString(frequency)
            parcel.writeString(days)
            // Total uses the same flag scheme as the dosage but writes an Int.
            if (total == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(total)
            }
            parcel.writeString(totalUnit)
            parcel.writeString(name)
            parcel.writeString(commonName)
            parcel.writeString(specs)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Child> {
            override fun createFromParcel(parcel: Parcel): Child {
                // The reads follow the write order: dosage flag and value, four strings, total
                // flag and value, then four strings.
                return Child(
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            /**
             * Like the parent's newArray, this returns an array of nulls of the requested length.
             */
            override fun newArray(size: Int): Array<Child?> {
                return arrayOfNulls(size)
            }
        }
    }
}
