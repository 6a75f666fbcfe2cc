/*
 * Holds one card's description, last four digits, signId and logo URL, tied to its owning
 * CardListPage; the row click listeners copy signId from it.
 */
package com.alipay.android.mini.window.sdk;

public final class CardInfo {
    final CardListPage owner;
    public String desc;
    public String cardNoLast4;
    public String signId;
    public String logoUrl;

    public CardInfo(CardListPage owner, String desc, String cardNoLast4, String signId,
              String logoUrl){
    	   this.owner     = owner;
        this.desc = desc;
        this.cardNoLast4 = cardNoLast4;
        this.signId = signId;
        this.logoUrl = logoUrl;
    }
}
