// Stand-in for the egame OneSdk host (not to be had here): what the game asks to pay for.
package cn.egame.sdk.onesdk;

public class PayParams {
    private String productId;
    private String productName;
    private String productDesc;
    private double price;
    private String payNotifyUrl;

    public PayParams(String productId, String productName, String productDesc, double price, String payNotifyUrl) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.price = price;
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public double getPrice() {
        return price;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }
}
