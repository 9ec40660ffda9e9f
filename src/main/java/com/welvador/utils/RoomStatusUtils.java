/*
 * Formats reservation fields for display: it picks a channel's logo or name, turns arrival-time
 * codes and channel ids into Chinese labels, and adds dashes to 18-character ID numbers and
 * 11-character phone numbers. Channel lookups read cached data from SharePreferencesUtils: a map
 * from channel code to logo path, and two parallel lists of channel codes and names matched by
 * index.
 */
package com.welvador.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvador.R;
import com.welvador.nfunc.utils.SharePreferencesUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class RoomStatusUtils {

    /**
     * Shows either the logo image or the channel name, never both. The text view is hidden first,
     * and a null code returns at once, leaving the image view's visibility unchanged.
     */
    public static void setChannelLogo(ImageView ivLogo, final String channelCode, TextView tvChannel, Context con) {

        tvChannel.setVisibility(View.GONE);
        if(channelCode == null){
            return;
        }

        String url = "";
        HashMap<String, String> allChannelLogoList = SharePreferencesUtils.getAllChannelLogoList();
        Logger.d("setChannelLogo:" + channelCode);

        String channelLogoUrl = allChannelLogoList.get(channelCode);
        Logger.d("channelLogoUrlL:" + channelLogoUrl);

        // A non-empty logo path is appended to the fixed server base and loaded by Glide, which
        // caches it on disk and shows a placeholder while loading. A missing or empty path falls
        // back to the channel name as text.
        if(channelLogoUrl != null && !"".equals(channelLogoUrl)){
            ivLogo.setVisibility(View.VISIBLE);
            url = "https://v.cloudhotel.example" + channelLogoUrl;
            Logger.d("imageUrl:" + url);
            Glide.with(con).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(new RequestOptions().placeholder(R.drawable.icon_channel_logo_loading)).into(ivLogo);

        } else {
            Logger.d("customCode:" + getChannelStringByChannelCode(channelCode));
            tvChannel.setText(getChannelStringByChannelCode(channelCode));
            tvChannel.setVisibility(View.VISIBLE);
            ivLogo.setVisibility(View.GONE);
        }

    }

    /**
     * Null returns "". Any code not listed, including "", also gives "".
     */
    public static String getArriveTimeFormatString(String time) {
        String arriveTime = "";
        if(time == null){
            return "";
        }
        if(time.equals("before18:00")){
            arriveTime = "18:00前";
        }else if(time.equals("before20:00")){
            arriveTime = "20:00前";
        }else if(time.equals("before22:00")){
            arriveTime = "22:00前";
        }else if(time.equals("before24:00")){
            arriveTime = "24:00前";
        }else if(time.equals("after24:00")){
            arriveTime = "24:00后";
        }else if(time.equals("")){
        }

        return arriveTime;
    }

    /**
     * sourceId must not be null, because equals is called on it. An id not in the list gives "".
     */
    public static String getChannelStringByCode(String sourceId) {
        String channel = "";
        if(sourceId.equals("self")){
            channel = "自来客";
        }else if(sourceId.equals("qunar")){
            channel = "去哪儿";
        }else if(sourceId.equals("elong")){
            channel = "艺龙";
        }else if(sourceId.equals("ctrip")){
            channel = "携程";
        }else if(sourceId.equals("taobao")){
            channel = "淘宝";
        }
        return channel;
    }

    /**
     * The names list runs parallel to the codes list, so a code's name sits at the code's index.
     * Null, "", "empty" and codes not in the list all give "". The name "熟客及推荐" is shortened to
     * "熟客".
     */
    public static String getChannelStringByChannelCode(String customCode) {
        String channel = "";
        if(customCode == null || customCode.equals("") || customCode.equals("empty")){
            return channel;
        }
        int index = SharePreferencesUtils.getChannelCodeList().indexOf(customCode);
        if(index != -1){
            channel = (String) SharePreferencesUtils.getChannelNameList().get(SharePreferencesUtils.getChannelCodeList().indexOf(customCode));
        }

        if(channel.equals("熟客及推荐")){
            channel = "熟客";
        }
        return channel;
    }

    public static String getFormatIdCardString(String sourceId) {

        // sourceId must not be null. For 18 characters the result is grouped 6-8-4:
        // "123456789012345678" becomes "123456-78901234-5678". The second insert index of 15
        // already counts the first dash. Any other length is returned unchanged.
        if(sourceId.length() == 18){

            StringBuffer sBuffer = new StringBuffer(sourceId) ;
            sBuffer.insert(6,"-");
            sBuffer.insert(15,"-");

            sourceId = sBuffer.toString();
        }
        return sourceId;
    }

    public static String getFormatPhoneString(String sourceId) {

        if(sourceId == null){
            return "" ;
        }

        // For 11 characters the result is grouped 3-4-4: "12345678901" becomes "123-4567-8901",
        // with 8 counting the first dash. Other lengths are returned as they are.
        if(sourceId.length() == 11){

            StringBuffer sBuffer = new StringBuffer(sourceId) ;
            sBuffer.insert(3,"-");
            sBuffer.insert(8,"-");

            sourceId = sBuffer.toString();
        }
        return sourceId;
    }

}
