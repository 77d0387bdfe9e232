package peldetro.cpu.cooler.pro.Peldetro_Solution_Ads;

/**
 * Ad switch and placement ids. The ids are placeholders; the ad SDKs in stubs/ never load an ad.
 */
public class Peldetro_Const {

    public static boolean isActive_adMob = true;

    public static final String FB_NATIVE_PUB_ID = "FB_NATIVE_PUB_ID";
    public static final String FB_NATIVE_PUB_ID1 = "FB_NATIVE_PUB_ID1";
    public static final String FB_INTRESTITIAL_AD_PUB_ID = "FB_INTRESTITIAL_AD_PUB_ID";
    public static final String FB_INTRESTITIAL_AD_PUB_ID1 = "FB_INTRESTITIAL_AD_PUB_ID1";
    public static final String INTRESTITIAL_AD_PUB_ID = "INTRESTITIAL_AD_PUB_ID";
    public static final String INTRESTITIAL_AD_PUB_ID1 = "INTRESTITIAL_AD_PUB_ID1";
}
