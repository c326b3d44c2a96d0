/*
 * Payment constants plus small helpers: a dotted version comparison, an installed-package version
 * lookup, an intent-to-activities query and a SKU lookup over GPPayManager's cached product lists.
 */
package com.valmelor.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class PayHelper {

    public static final int GPPay=0;//GP支付

    /**
     * These share values with GPPay (0), so compare a value only against constants of the same
     * group.
     */
    public static final int PayNOPanCard=0;//未输入panCard
    public static final int PayHasPanCard=1;//已输入panCard

    public static final int DockPay=4;//从拉起支付对话框支付

    public static boolean isApi30NotUPi=false;


    /**
     * Returns the versionName of one fixed package, or null when that package is not installed.
     */
    private static String getPaytmVersion(Context context) {
        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo pInfo = pm.getPackageInfo("net.one97.paytm",PackageManager.GET_ACTIVITIES);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return null;
    }


    /**
     * 比较两个版本的大小
     *
     * @param v1 版本1
     * @param v2 版本2
     * @return 1:版本1比版本2大 ，0: 版本1等于版本2 ，-1:版本1比版本2小；任一为空时返回1
     */
    private static int versionCompare(String v1, String v2) {
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            return 1;
        }

        // Example: "1.10" vs "1.9" splits to [1,10] and [1,9]; the loop stops at index 1 and 10 >
        // 9 gives 1. "1.2" vs "1.2.0" matches on both parts, so the longer one wins and the result
        // is -1. A differing part that is not numeric makes Integer.valueOf throw.
        String[] vals1 = v1.split("\\.");
        String[] vals2 = v2.split("\\.");

        int i = 0;
        // set index to first non-equal ordinal or length of shortest version string
        while (i < vals1.length && i < vals2.length && vals1[i].equalsIgnoreCase(vals2[i])) {
            i++;
        }
        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            int diff = Integer.valueOf(vals1[i]).compareTo(Integer.valueOf(vals2[i]));
            return Integer.signum(diff);
        } else {
            // the strings are equal or one string is a substring of the other
            // e.g. "1.2.3" = "1.2.3" or "1.2.3" < "1.2.3.4"
            return Integer.signum(vals1.length - vals2.length);
        }
    }




    public static List<ResolveInfo> getAppsForIntent(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();

        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity could launch for this intent.
        List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return  resolveInfoList;
    }



    /**
     * Searches a copy of the subscription or in-app list and returns the first SKU equal to
     * productId, or null when none matches or productId is null.
     */
    public static  SkuDetails findSkuItemById(boolean isSub, String  productId){
        List<SkuDetails> list=null;
        if(isSub){
            list=GPPayManager.getInstance().getSubList();
        }else{
            list=GPPayManager.getInstance().getSkuList();
        }

        if(list!=null && list.size()>0){
            for(SkuDetails item: list){
                if(item.getSku().equals(productId)){
                    return item;
                }
            }
        }
        return null;
    }
}
