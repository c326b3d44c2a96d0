/*
 * Stand-in data: the product table that stands for the store's catalogue, read by two stand-ins:
 * the backend's pay config (standin.backend.VrestEndpoints, moneyConfig) lists these products, and
 * Google Play billing (com.android.billingclient.api.BillingClient) answers their details.
 */
package standin.store;

import java.util.List;

public final class Catalogue {

    /** Prices are in US dollars. */
    public static final String CURRENCY = "USD";

    /** A product: its id, its MoneyConfigBean type and itemType (0 / 1 gold, 2 / 3 VIP), the gold or VIP days it gives, its price and its title in the store. */
    public static final class Product {
        public final String id;
        public final int type;
        public final int itemType;
        public final int count;
        public final String price;
        public final String title;

        Product(String id, int type, int itemType, int count, String price, String title) {
            this.id = id;
            this.type = type;
            this.itemType = itemType;
            this.count = count;
            this.price = price;
            this.title = title;
        }
    }

    public static final List<Product> PRODUCTS = List.of(
            new Product("coins_100", 0, 1, 100, "0.99", "100 Coins"),
            new Product("coins_600", 0, 1, 600, "4.99", "600 Coins"),
            new Product("vip_month", 2, 3, 30, "9.99", "VIP for a month"));

    private Catalogue() {}
}
