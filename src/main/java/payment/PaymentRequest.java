/*
 * Carries one payment's order and product ids plus optional transaction, receipt, price and
 * display fields, an availability flag and an extras Bundle, and can be passed between components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, and CREATOR rebuilds instances from a Parcel.
 */
package payment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付请求
 */
public final class PaymentRequest implements Parcelable {
    public String orderId;
    public final String productId;
    public String transactionId;
    public String receipt;
    public int resultCode;
    public String price;
    public String currency;
    public String title;
    public String description;
    public String token;

    public boolean available;
    public Bundle extras;

    public PaymentRequest(String orderId, String productId) {
        this.orderId = orderId;
        this.productId = productId;
        transactionId = null;
        receipt = null;
        resultCode = 0;
        price = null;
        currency = null;
        title = null;
        description = null;
        token = null;

        // Defaults to available, which makes PaymentHelper.notifyResult mark a successful result
        // for a purchase refresh.
        available = true;
        extras = new Bundle();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.productId);
        dest.writeString(this.transactionId);
        dest.writeString(this.receipt);
        dest.writeInt(this.resultCode);
        dest.writeString(this.price);
        dest.writeString(this.currency);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.token);

        // Stored as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte((byte) (this.available ? 1 : 0));
        dest.writeBundle(extras);
    }

    public PaymentRequest(Parcel in) {
        this.orderId = in.readString();
        this.productId = in.readString();
        this.transactionId = in.readString();
        this.receipt = in.readString();
        this.resultCode = in.readInt();
        this.price = in.readString();
        this.currency = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.token = in.readString();

        this.available = in.readByte() != 0;
        // Uses this class's loader so custom Parcelable values in extras can be rebuilt.
        this.extras = in.readBundle(PaymentRequest.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaymentRequest> CREATOR = new Parcelable.Creator<PaymentRequest>() {
        @Override
        public PaymentRequest createFromParcel(Parcel source) {
            return new PaymentRequest(source);
        }

        @Override
        public PaymentRequest[] newArray(int size) {
            return new PaymentRequest[size];
        }
    };
}
