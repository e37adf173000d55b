// Stand-in for the BIGO Ads SDK (not served): an ad's bid, and its outcome told to the network.
package sg.bigo.ads.api;

public interface AdBid {
    double getPrice();

    void notifyWin(Double price, String winnerSource);

    void notifyLoss(Double price, String winnerSource, int lossReason);
}
