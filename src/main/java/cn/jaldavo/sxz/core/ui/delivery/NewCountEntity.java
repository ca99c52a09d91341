/*
 * Parcelable holder for five count values kept as strings, so the counts can travel in an Intent
 * or Bundle. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them. Adding or reordering a field means changing both places together, or values land in the
 * wrong fields.
 */
package cn.jaldavo.sxz.core.ui.delivery;

import android.os.Parcel;
import android.os.Parcelable;

public class NewCountEntity implements Parcelable {

    /**
     * Counts are strings, so empty or non-numeric values pass through unchanged and any arithmetic
     * is left to the reader.
     */
    private String problemCount;
    private String signedCount;
    private String collectCount;
    private String pjrgCount;
    private String deliveryCount;


    public NewCountEntity() {
    }



    /**
     * Reads the five strings in write order. readString returns null for a string written as null,
     * so nulls round-trip.
     */
    protected NewCountEntity(Parcel in) {
        problemCount = in.readString();
        signedCount = in.readString();
        collectCount = in.readString();
        pjrgCount = in.readString();
        deliveryCount = in.readString();
    }

    /**
     * The framework uses this public static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<NewCountEntity> CREATOR = new Creator<NewCountEntity>() {
        @Override
        public NewCountEntity createFromParcel(Parcel in) {
            return new NewCountEntity(in);
        }

        @Override
        public NewCountEntity[] newArray(int size) {
            return new NewCountEntity[size];
        }
    };

    public String getProblemCount() {
        return problemCount;
    }

    public void setProblemCount(String problemCount) {
        this.problemCount = problemCount;
    }

    public String getSignedCount() {
        return signedCount;
    }

    public void setSignedCount(String signedCount) {
        this.signedCount = signedCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getPjrgCount() {
        return pjrgCount;
    }

    public void setPjrgCount(String pjrgCount) {
        this.pjrgCount = pjrgCount;
    }

    public String getDeliveryCount() {
        return deliveryCount;
    }

    public void setDeliveryCount(String deliveryCount) {
        this.deliveryCount = deliveryCount;
    }


    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(problemCount);
        dest.writeString(signedCount);
        dest.writeString(collectCount);
        dest.writeString(pjrgCount);
        dest.writeString(deliveryCount);
    }
}
