/*
 * Carries one payment's outcome through a Parcel. The public constructor sets four fields, and
 * updatePurchase is assigned afterwards. writeToParcel and the Parcel constructor must handle the
 * same five values in the same order, with booleans stored as 1 or 0.
 */
package payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outcome of one payment, sent in the payment result broadcast.
 */
public class PaymentResult implements Parcelable {
    public boolean success;
    public int resultCode;
    public String productId;
    public String msg;
    public boolean updatePurchase;

    public PaymentResult(boolean success, int resultCode, String productId, String msg) {
        this.success = success;
        this.resultCode = resultCode;
        this.productId = productId;
        this.msg = msg;
    }

    protected PaymentResult(Parcel in) {
        // Java evaluates arguments left to right, so these reads follow the write order: success,
        // resultCode, productId, msg.
        this(in.readInt() != 0, in.readInt(), in.readString(), in.readString());
        // Read last because writeToParcel writes it last.
        updatePurchase = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(success ? 1 : 0);
        dest.writeInt(resultCode);
        dest.writeString(productId);
        dest.writeString(msg);
        dest.writeInt(updatePurchase ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentResult> CREATOR = new Creator<PaymentResult>() {
        @Override
        public PaymentResult createFromParcel(Parcel in) {
            return new PaymentResult(in);
        }

        @Override
        public PaymentResult[] newArray(int size) {
            return new PaymentResult[size];
        }
    };
}
