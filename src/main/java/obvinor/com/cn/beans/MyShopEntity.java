package obvinor.com.cn.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so any List placed in marketList must itself be serializable. Each entry is the
 * same type, so one entity can carry nested shop entries.
 */
public class MyShopEntity implements Serializable {
    public String marketName;
    public String shopLogoImg; // 店铺图片
    public String shopName;
    public List<MyShopEntity> marketList;

    public String getMarketName() {
        return marketName;
    }


    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getShopLogoImg() {
        return shopLogoImg;
    }


    public void setShopLogoImg(String shopLogoImg) {
        this.shopLogoImg = shopLogoImg;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public List<MyShopEntity> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<MyShopEntity> marketList) {
        this.marketList = marketList;
    }
}
