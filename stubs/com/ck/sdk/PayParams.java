// Stand-in for the channel SDK's payment request.
package com.ck.sdk;

public class PayParams {
    private String productId;
    private int price;
    private String productName;
    private String productDesc;
    private String currency;
    private String extension;
    private String payNotifyUrl;

    public void setProductId(String productId) { this.productId = productId; }
    public void setPrice(int price) { this.price = price; }
    public void setProductName(String productName) { this.productName = productName; }
    public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
    public void setCurrency(String currency) { this.currency = currency; }
    public void setExtension(String extension) { this.extension = extension; }
    public void setPayNotifyUrl(String payNotifyUrl) { this.payNotifyUrl = payNotifyUrl; }

    @Override
    public String toString() {
        return "productId=" + productId + " price=" + price + " productName=" + productName
                + " productDesc=" + productDesc + " currency=" + currency
                + " extension=" + extension + " payNotifyUrl=" + payNotifyUrl;
    }
}
