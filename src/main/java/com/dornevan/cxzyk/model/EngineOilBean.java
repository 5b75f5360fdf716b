/*
 * Holds engine oil details for a car brand, model and characteristic as nine strings, and
 * implements Android's Parcelable so instances can be written to and rebuilt from a Parcel.
 * writeToParcel writes the fields in one fixed order, and CREATOR calls the Parcel constructor,
 * which reads them back in that same order. Both lists must stay aligned field for field.
 */
package com.dornevan.cxzyk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EngineOilBean implements Parcelable {

    private String name;
    private String type;
    private String amount;
    private String carbrandid;
    private String brandname;
    private String modelid;
    private String modelname;
    private String carcharacteristicid;
    private String characterdesc;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in only one of the two places shifts every later value into the wrong
     * field.
     */
    protected EngineOilBean(Parcel in) {
        name = in.readString();
        type = in.readString();
        amount = in.readString();
        carbrandid = in.readString();
        brandname = in.readString();
        modelid = in.readString();
        modelname = in.readString();
        carcharacteristicid = in.readString();
        characterdesc = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getCarbrandid() {
        return carbrandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getModelid() {
        return modelid;
    }

    public String getModelname() {
        return modelname;
    }

    public String getCarcharacteristicid() {
        return carcharacteristicid;
    }

    public String getCharacterdesc() {
        return characterdesc;
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild single
     * instances and arrays when unparcelling.
     */
    public static final Creator<EngineOilBean> CREATOR = new Creator<EngineOilBean>() {
        @Override
        public EngineOilBean createFromParcel(Parcel in) {
            return new EngineOilBean(in);
        }

        @Override
        public EngineOilBean[] newArray(int size) {
            return new EngineOilBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that the parcelled contents contain no file descriptors or other special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout that the Parcel constructor reads back. writeString
        // accepts null and readString returns it, so null fields survive the round trip.
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(amount);
        dest.writeString(carbrandid);
        dest.writeString(brandname);
        dest.writeString(modelid);
        dest.writeString(modelname);
        dest.writeString(carcharacteristicid);
        dest.writeString(characterdesc);
    }
}
