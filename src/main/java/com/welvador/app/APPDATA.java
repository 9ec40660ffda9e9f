/*
 * Holds process-wide state as public static fields that screens read and write directly: the
 * current inn, room status lists, channel arrays for the room-status chart, date menus, payment
 * types and cached server responses. The static helpers persist login values and flags in the
 * private SharedPreferences file "default", each value under its own key, and commit every write
 * synchronously. A few utilities round it out: mobile number checking, day differences between
 * calendars, downscaling and rotating a stored photo for upload, and resizing a bitmap. The static
 * fields carry no synchronization, so access from several threads needs outside coordination.
 */
package com.welvador.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.welvador.servicemodel.CRMConfig;
import com.welvador.servicemodel.InnChannel;
import com.welvador.servicemodel.InnGetInfoRes;
import com.welvador.servicemodel.InputIDCardInfo;
import com.welvador.servicemodel.NewRoom;
import com.welvador.servicemodel.OrderDetailRes;
import com.welvador.servicemodel.PayChannelInfo;
import com.welvador.servicemodel.PushAlertRes;
import com.welvador.servicemodel.Room;
import com.welvador.servicemodel.RoomStatus;
import com.welvador.servicemodel.User;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static android.content.Context.MODE_PRIVATE;

/**
 * Global app state and saved preferences.
 */
public class APPDATA {
    /**
     * Lazily created single instance, handed out by get().
     */
    public static APPDATA appdata;

    public static final String EXIT_APP_ACTION = "com.welvador.exit_app";
    /**
     * Largest width and height in pixels that a decoded upload photo may keep;
     * getZoomedBitmapFromStorage halves the image until it fits both limits.
     */
    public static final int UPLOADPIC_WIDTH = 1600;
    public static final int UPLOADPIC_HEIGHT = 1600;
    public static final double widthOffset = 0.95;
    public static BaseActivity lastActivity;
    public static String startDateStr;
    public static String endDateStr;
    public static String lastOpenActivity;
    public static FragmentActivity lastFragment;
    public static int screenWidth;
    public static int screenHeight;
    public static List<RoomStatus> _roomstatus;
    public static List<NewRoom> _newroomStatus = new ArrayList<>();
    public static List<Room> _roomlist;
    public static HashMap<String, Boolean> _roomIsSelected = new HashMap<>();
    public static InnGetInfoRes innGetInfoRes;
    public static PushAlertRes pushAlertRes;
    public static OrderDetailRes orderDetailRes;
    public static InputIDCardInfo inputIDCardInfo;

    public static int lastInnIndex = 1;

    public static final int START_TODATOFFSET = -2;
    public static final int END_TODAYOFFSET = 22;
    public static ArrayList<String> channelNameArray = new ArrayList<>(); //房态图设置渠道名
    public static ArrayList<String> channelCodeArray = new ArrayList<>();
    public static ArrayList<String> channelStyleArray = new ArrayList<>();
    public static ArrayList<String> menuDateDisplayArray = new ArrayList<>(); //房态图日期加显示
    public static ArrayList<String> menuDateParamsArray = new ArrayList<>(); //房态图日期加载参数
    public static int lastMenuDatePos = 7; //当前日期位置
    public static ArrayList<RoomStatus> orgOrderList = new ArrayList<>();
    public static int maxDaysOfMonth = 30;
    public static ArrayList<PayChannelInfo> payTypes = new ArrayList<>();
    public static String lastSelectedInnId = "";
    public static CRMConfig crmConfig = new CRMConfig();
    public static Boolean isBoxResultNeedRefresh = false;
    public static ArrayList<String> payChannelNameArray = new ArrayList<>();
    public static ArrayList<String> payChannelCodeArray = new ArrayList<>();
    //当前客栈id
    public static String currentInnid = "";

    /**
     * Double-checked locking: the second null test inside the class lock keeps two threads from
     * each creating an instance.
     */
    public static APPDATA get(){
        if (appdata == null){
            synchronized (APPDATA.class){
                if (appdata == null) appdata = new APPDATA();
            }
        }
        return appdata;
    }

    public static boolean isCanTurnOver(){
        // Always returns false.
        return false;
    }

    @Override
    protected void finalize() throws Throwable {
        appdata = new APPDATA();
        super.finalize();
    }

    private User _appUser = null;


    public static String getSavedUsername(Activity context) {
        // Every preference helper opens the same "default" file in MODE_PRIVATE, so keys must stay
        // distinct across helpers. An absent key yields the default passed to the getter, here an
        // empty string.
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        return prefs.getString("username", "");
    }
    /**
     * Same lookup as the Activity overload, usable from any Context.
     */
    public static String getSavedUsername(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        return prefs.getString("username", "");
    }
    public static String getSavedPassword(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        return prefs.getString("pass", "");
    }

    public static void saveUsername(Activity context, String username) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        // commit() writes to disk on the calling thread, and its success result is ignored.
        prefs.edit().putString("username", username).commit();
    }

    public static void saveUsername(Context context, String username) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        prefs.edit().putString("username", username).commit();
    }

    /**
     * Stores the given string under "pass", where getSavedPassword reads it back.
     */
    public static void savePassword(Context context, String password) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        prefs.edit().putString("pass", password).commit();
    }

    public static boolean getIsFirstUse(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        // Defaults to true, so a fresh install counts as first use until saveIsFirstUse(context,
        // false) is called.
        return prefs.getBoolean("isFirstUse", true);
    }

    public static void saveIsFirstUse(Context context, boolean isMobileAllowed) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        // The boolean parameter is written as the isFirstUse flag, whatever its name.
        prefs.edit().putBoolean("isFirstUse", isMobileAllowed).commit();
    }

    public static String getLastUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        return prefs.getString("userid", "");
    }

    public static void saveLastUserId(Context context, String userid) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        prefs.edit().putString("userid", userid).commit();
    }

    public static String getLastKey(Context context) { //cookie
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        // Returns the value saved by saveCookieKey, or an empty string if none was saved.
        return prefs.getString("yek", "");
    }

    public static void saveCookieKey(Context context, String yek) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        prefs.edit().putString("yek", yek).commit();
    }

    public static void saveIsActive(Context context, int isActive) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        // Stored as an int; getIsActive returns 0 until a value is saved.
        prefs.edit().putInt("yac", isActive).commit();
    }

    public static int getIsActive(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        return prefs.getInt("yac", 0);
    }

    public static boolean getIsHorizontalVerticalChanged(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        // Defaults to false when no value was ever saved.
        return prefs.getBoolean("isHorizontal", false);
    }

    public static void saveIsHorizontalVerticalChanged(Context context, boolean isChanged) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        prefs.edit().putBoolean("isHorizontal", isChanged).commit();
    }

    public static void saveIsShowIDCardScanTip(Context context, boolean isshow) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        prefs.edit().putBoolean("isShowIdCardTip", isshow).commit();
    }

    public static boolean getIsShowIDCardScanTip(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        // The tip shows by default until false is saved.
        return prefs.getBoolean("isShowIdCardTip", true);
    }

    public static void saveIsShowCallShow(Context context, boolean isshow) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        prefs.edit().putBoolean("isShowCallShow", isshow).commit();
    }

    public static boolean getIsShowCallShow(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        return prefs.getBoolean("isShowCallShow", true);
    }

    public static void saveIsCanClearDB(Context context, boolean isfirst) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        // Saved under the key "first", which getIsCanClearDB reads back.
        prefs.edit().putBoolean("first", isfirst).commit();
    }

    public static boolean getIsCanClearDB(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("default", MODE_PRIVATE);
        // Defaults to true, so the first read after install reports that the database may be
        // cleared.
        return prefs.getBoolean("first", true);
    }

    /**
     * 判断手机号是否合法
     */
    public static boolean isMobileNO(String phone) {
        // The pattern is compiled on each call. It accepts numbers that start with 13 and any
        // digit, 15 and a digit other than 4, or 18 and 0 or 5 to 9, then exactly eight digits.
        // For example, 13812345678 and 15912345678 match, while 15412345678 and 18112345678 do
        // not.
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    /**
     * 查询两个日期相差的天数
     *
     * @return int
     */
    public static int minusDays(Calendar calstart, Calendar calend) {
        int minusDay = 0;
        if (calend.get(Calendar.YEAR) == calstart.get(Calendar.YEAR)) { // 同一年
            // The result is end minus start in days and is negative when end is earlier. Example
            // in a non-leap year: Mar 1 is day 60 and Mar 10 is day 69, giving 9.
            minusDay = calend.get(Calendar.DAY_OF_YEAR) - calstart.get(Calendar.DAY_OF_YEAR);
        } else if (calend.get(Calendar.YEAR) > calstart.get(Calendar.YEAR)) {  // 不同一年
            // getActualMaximum(DAY_OF_YEAR) is the length of the start year. Example: start day
            // 365 of a 365-day year, end day 1 of the next year: 365 - 365 + 1 = 1.
            minusDay = calstart.getActualMaximum(Calendar.DAY_OF_YEAR) - calstart.get(Calendar.DAY_OF_YEAR) + calend.get(Calendar.DAY_OF_YEAR);
        } else if (calend.get(Calendar.YEAR) < calstart.get(Calendar.YEAR)) {  // 不同一年 负数
            // Mirror of the forward case, negated. Example: end on day 365 of a 365-day year and
            // start on day 1 of the next year give -(365 - 365 + 1) = -1.
            minusDay = 0 - (calend.getActualMaximum(Calendar.DAY_OF_YEAR) - calend.get(Calendar.DAY_OF_YEAR) + calstart.get(Calendar.DAY_OF_YEAR));
        }
        return minusDay;
    }


    /**
     * 根据路径在指定范围内获取压缩后的图片
     */
    public static Bitmap getZoomedBitmapFromStorage(Context context, String path) {
        // Returns null if reading fails. A missing file also ends in null, because the second
        // FileInputStream throws FileNotFoundException, which is an IOException.
        try {
            Log.v("dev", "APPDATA getAoomedBitmapFromStorage path:" + path);
            File file = new File(path);
            FileInputStream inputStream = null;
            if (file.exists()) {
                Log.v("dev", "file exist");
                inputStream = new FileInputStream(file);
            } else {
                Log.v("dev", "file not exist");
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size into outWidth and outHeight, without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inputStream, null, options);
            if (inputStream != null) {
                // The stream is null when the file was missing, hence the check before closing.
                inputStream.close();
            }
            int scale = 1;
            // Doubles the sample size until both scaled sides fit within 1600. Example: 4000x3000
            // becomes 2000x1500 at 2, still too wide, then 1000x750 at 4, so inSampleSize is 4.
            while (options.outWidth / scale > UPLOADPIC_WIDTH || options.outHeight / scale > UPLOADPIC_HEIGHT) {
                scale *= 2;
            }

            // A new stream is opened because the bounds pass consumed and closed the earlier one.
            FileInputStream inputStreamFinal = new FileInputStream(file);
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;
            // The second pass decodes the real pixels, subsampled by scale.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStreamFinal, null, options);
            inputStreamFinal.close();
            int degree;
            ExifInterface exif = new ExifInterface(path);
            // The photo's EXIF orientation tag decides the rotation; a missing tag counts as
            // normal and gives 0 degrees.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }

            if (degree != 0) {
                // Rotate the bitmap.
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                // Builds a rotated, filtered copy; for 90 or 270 degrees, width and height swap.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } else {
                return bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 图片的缩放方法
     *
     * @param bgimage ：源图片资源
     * @param newWidth ：缩放后宽度
     * @param newHeight ：缩放后高度
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Width and height are scaled independently, so the aspect ratio changes unless the target
        // matches it. Example: 800x600 to 400x400 uses factors 0.5 and about 0.667.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
        return bitmap;
    }

    /**
     * 房态图渠道刷新
     */
    public static void syncChannelDate(ArrayList<InnChannel> channelarray) {
        // An empty list leaves the previous channel arrays untouched.
        if (channelarray.size() > 0) {
            channelNameArray.clear();
            channelCodeArray.clear();
            channelStyleArray.clear();
            // Fills the three arrays in step, so index i in each one refers to the same channel.
            for (int i = 0; i < channelarray.size(); i++) {
                InnChannel info = channelarray.get(i);
                channelNameArray.add(info.channelname);
                channelCodeArray.add(info.channelcode);
                channelStyleArray.add(info.style);
            }
        }
    }
}
