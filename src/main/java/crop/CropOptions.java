/*
 * Holds the settings for one crop frame (aspect ratio, free mode, rotation, frame shape, border
 * colour, grid, ratio lock and edit flag) and carries them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must read and write fields in exactly the
 * same order and types. Because keepRatio comes after info on both sides, any new field must be
 * added at matching positions in both methods. CREATOR rebuilds instances through that Parcel
 * constructor.
 */
package crop;

import android.os.Parcel;
import android.os.Parcelable;

import com.ypx.imagepicker.widget.cropimage.Info;

public final class CropOptions implements Parcelable {

    // 裁剪比例x和y
    public int aspectX = 1;
    public int aspectY = 1;
    // 自由裁剪
    public boolean freeCrop = false;
    // 裁剪图片旋转角度
    public int rotation = 0;

    // 裁剪框形状
    private static final int RECTANGLE = 1;
    private static final int OVAL = 2;
    /**
     * Only the value 2 (OVAL) makes isOvalShape true; 1 and any other number count as a non-oval
     * frame.
     */
    public int shape = RECTANGLE;

    // 裁剪框边框颜色
    public int borderColor = 0xff000000;
    // 是否显示网格
    public boolean showGrid = false;
    // 缩放时是否保持原比例
    public boolean keepRatio = false;
    public long timestamp;
    // 是否可编辑
    public boolean enabled;
    public Info info;

    public CropOptions() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.aspectX);
        dest.writeInt(this.aspectY);
        dest.writeByte(this.freeCrop ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rotation);
        dest.writeInt(this.shape);
        dest.writeInt(this.borderColor);
        dest.writeByte(this.showGrid ? (byte) 1 : (byte) 0);
        dest.writeLong(this.timestamp);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        // writeParcelable stores the class name before the data, so a null info is allowed and
        // reads back as null.
        dest.writeParcelable(this.info, flags);
        dest.writeByte(this.keepRatio ? (byte) 1 : (byte) 0);
    }

    public CropOptions(Parcel in) {
        this.aspectX = in.readInt();
        this.aspectY = in.readInt();
        this.freeCrop = in.readByte() != 0;
        this.rotation = in.readInt();
        this.shape = in.readInt();
        this.borderColor = in.readInt();
        this.showGrid = in.readByte() != 0;
        this.timestamp = in.readLong();
        this.enabled = in.readByte() != 0;
        this.info = in.readParcelable(Info.class.getClassLoader());
        this.keepRatio = in.readByte() != 0;
    }

    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel source) {
            return new CropOptions(source);
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };

    public boolean isOvalShape() {
        return this.shape == OVAL;
    }
}
