/*
 * Static helpers for the wlcshop screens: they turn server strings into display text and prices,
 * count down the two-hour slots, scale, round, compress and save pictures, sign payment requests
 * and read the signed-in user from SPUtils. Several text helpers map null, empty and the literal
 * "null" to a fixed fallback, while getMarket, getType, getAddress, copy and getDescScode expect
 * non-null input. getHourPoint names the even-hour slot that has begun, and getTimeData, reading
 * getCurTime's "HH-mm-ss" clock, counts down what is left of it; getTimeThread steps such a
 * countdown by one. compressImage reads the image size first and picks its scale through
 * computeSampleSize and computeInitialSampleSize. No state is kept between calls.
 */
package com.ixdatro.wlcshop.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.ixdatro.ystxshop.model.common.Algorithm;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能:工具类 of the wlcshop screens: texts, prices, times, pictures and the signed-in user. The
 * members the app's APPUtil holds too have its bodies.
 */
public class APPUtil {

    // The signed-in user, as the login stores it with SPUtils.
    public static String token(Context context) {
        // Gives an empty string rather than null when nothing is stored.
        return SPUtils.getString(context, "token", "");
    }

    public static boolean isUserLogin(Context context) {
        // Login is judged by a non-empty userId alone; the token is not checked.
        return !TextUtils.isEmpty(SPUtils.getString(context, "userId", ""));
    }

    //价格: 两位小数，空值为 0.00
    public static String getPrice(String price) {
        if (TextUtils.isEmpty(price) || price.equals("null")) {
            return "0.00";
        }
        try {
            // Parses and rounds to two places: "12.5" gives "12.50" and "3.456" gives "3.46". Text
            // that is not a number comes back unchanged from the catch.
            return String.format("%.2f", Double.valueOf(price));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    //价格: isUnit 为 true 时带 "￥"
    public static String getPrice(String price, boolean isUnit) {
        return isUnit ? "￥" + getPrice(price) : getPrice(price);
    }

    //名称: 空值为 "暂无"; isCode 为 true 时中间打码
    public static String getName(String name, boolean isCode) {
        if (TextUtils.isEmpty(name) || name.equals("null")) {
            return "暂无";
        }
        if (isCode) {
            // Keeps the first character and, from three characters on, the last one: "abc" gives
            // "a*c", while "ab" or "a" gives "a*".
            return name.length() < 3 ? name.substring(0, 1) + "*"
                    : name.substring(0, 1) + "*" + name.substring(name.length() - 1);
        }
        return name;
    }

    //副标题、店名等: 空值为 ""
    public static String getMall(String content) {
        return TextUtils.isEmpty(content) || content.equals("null") ? "" : content;
    }

    //资料项: 空值为 "未填写" (isCate 时为 "其他")
    public static String getTitle(String content, boolean isCate) {
        if (TextUtils.isEmpty(content) || content.equals("null")) {
            return isCate ? "其他" : "未填写";
        }
        return content;
    }

    //评价: 空值为 "此用户没有填写评价"
    public static String getComment(String content) {
        return TextUtils.isEmpty(content) || content.equals("null") ? "此用户没有填写评价" : content;
    }

    //手机号打码 138****0001
    public static String getPhone(String phone) {
        // Input shorter than eight characters is returned unmasked. From eight characters on, the
        // first three and the last four are kept around "****", so an eight-character input ends
        // up with every character shown.
        if (TextUtils.isEmpty(phone) || phone.length() < 8) {
            return TextUtils.isEmpty(phone) ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    //手机号: isCode 为 true 时打码
    public static String getMobile(String phone, boolean isCode) {
        if (TextUtils.isEmpty(phone) || phone.equals("null")) {
            return "";
        }
        // Unlike getPhone, this also maps the literal "null" to "".
        return isCode ? getPhone(phone) : phone;
    }

    //手机号是否有效: 11 位数字，1 开头
    public static boolean getPhoneNumberValid(String phone) {
        // Requires exactly eleven digits starting with 1; matches tests the whole string, so
        // spaces or a leading + fail.
        return !TextUtils.isEmpty(phone) && phone.matches("1\\d{10}");
    }

    //isLength 为 true 时查 11 位，否则查是否全是数字
    public static boolean isPhoneValid(String phone, boolean isLength) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // The length check alone accepts any eleven characters, letters included; the digit check
        // accepts any length from one up.
        return isLength ? phone.length() == 11 : phone.matches("\\d+");
    }

    //银行卡号: 只留后四位
    public static String getBankId(String bankNum) {
        if (TextUtils.isEmpty(bankNum) || bankNum.length() < 4) {
            return "****  ****  ****  0000";
        }
        // "1234567890" gives "****  ****  ****  7890"; input under four characters shows the fixed
        // "0000" tail.
        return "****  ****  ****  " + bankNum.substring(bankNum.length() - 4);
    }

    //订单状态 (11 待付款, 20 待发货, 30 待收货, 40 已完成, 0 已取消); isDetail 时为长说明
    public static String getOrderStatue(String status, boolean isDetail) {
        String content;
        // Statuses are compared as strings, and anything not listed, null included, gives "".
        if ("11".equals(status)) {
            content = isDetail ? "等待买家付款" : "待付款";
        } else if ("20".equals(status)) {
            content = isDetail ? "买家已付款，等待卖家发货" : "待发货";
        } else if ("30".equals(status)) {
            content = isDetail ? "卖家已发货，等待买家收货" : "待收货";
        } else if ("40".equals(status)) {
            content = isDetail ? "交易成功" : "已完成";
        } else if ("0".equals(status)) {
            content = isDetail ? "交易已取消" : "已取消";
        } else {
            content = "";
        }
        return content;
    }

    //时间: isDate 为 true 时只留日期 (前 10 位)，否则留到分 (前 16 位)
    public static String getTime(boolean isDate, String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        int end = isDate ? 10 : 16;
        // Assumes a "yyyy-MM-dd HH:mm:ss" string: 10 characters keep the date and 16 keep it up to
        // the minutes. Shorter input is returned whole.
        return content.length() > end ? content.substring(0, end) : content;
    }

    //时间: 时:分 (一个时间戳，秒，或 "yyyy-MM-dd HH:mm:ss")
    public static String getTimeHour(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // All-digit input is taken as seconds since the epoch, scaled by 1000 to milliseconds and
        // formatted in the device's time zone. Any other text is cut to its first 16 characters.
        if (content.matches("\\d+")) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(content) * 1000));
        }
        return content.length() > 16 ? content.substring(0, 16) : content;
    }

    //秒杀场次: 当前的双数整点 "10:00"
    public static String getHourPoint() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Rounds an odd hour down to the even hour that starts its two-hour slot: 9 gives "08:00",
        // 14 gives "14:00" and 0 gives "00:00".
        if (hour % 2 != 0) {
            hour = hour - 1;
        }
        return (hour < 10 ? "0" + hour : "" + hour) + ":00";
    }

    //倒计时的下一个值: 秒和分从 59 数到 0，时 (isHour) 数到 0 后停在 0
    public static int getTimeThread(String content, boolean isHour) {
        int value;
        try {
            // content must not be null, since only NumberFormatException is caught; blank or
            // non-numeric text counts as 0.
            value = Integer.parseInt(content.trim());
        } catch (NumberFormatException e) {
            value = 0;
        }
        // For example, "05" gives 4. "0" gives 59 for seconds or minutes, which wraps to the next
        // unit, and 0 for hours.
        if (value > 0) {
            return value - 1;
        }
        return isHour ? 0 : 59;
    }

    //按屏宽算的高度: 0 店铺图, 3 等级图; 0 表示按默认比例
    public static int getHeight(int width, int type) {
        switch (type) {
            case 0:
                // The width is divided by a fixed ratio and truncated: 750 gives 262 here and 609
                // for type 3. Any other type gives 0.
                return (int) (width / 2.8571);
            case 3:
                return (int) (width / 1.2297);
            default:
                return 0;
        }
    }

    //积分: 数量 × 单价
    public static String getIntegral(String quantity, String point) {
        try {
            // The product is truncated toward zero: "3" and "2.5" give "7". Null or non-numeric
            // input gives "0".
            return String.valueOf((int) (Double.valueOf(quantity) * Double.valueOf(point)));
        } catch (Exception e) {
            return "0";
        }
    }

    //积分: 可用 + 冻结
    public static String getAllIntegral(String integral, String frozen) {
        try {
            // Empty or null parts count as 0, and the sum is truncated, so "10.9" and "5" give
            // "15".
            double all = (TextUtils.isEmpty(integral) ? 0 : Double.valueOf(integral))
                    + (TextUtils.isEmpty(frozen) ? 0 : Double.valueOf(frozen));
            return String.valueOf((int) all);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    //现金部分: 价格减去可用积分抵扣的部分
    public static String getMoney(String price, String integralMax) {
        try {
            // "100" less "30" gives "70.00". A deduction larger than the price is clamped to
            // "0.00", and any parse failure falls back to getPrice(price).
            double money = Double.valueOf(price) - (TextUtils.isEmpty(integralMax) ? 0 : Double.valueOf(integralMax));
            return String.format("%.2f", money < 0 ? 0 : money);
        } catch (Exception e) {
            return getPrice(price);
        }
    }

    //分享红包: 次数 × 1 元
    public static String getShareCash(String count) {
        try {
            // Multiplying by one leaves the value as it is: "3" gives "3.00", and unparsable or
            // null input gives "0.00".
            return String.format("%.2f", Double.valueOf(count));
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 圆形头像，缩放到 width × height
     */
    public static Bitmap toRoundBitmap(int width, int height, Bitmap bitmap) {
        // The source is scaled first so that its pixels line up with the mask; the source bitmap
        // itself is left as it is and not recycled.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        RectF rectF = new RectF(new Rect(0, 0, width, height));
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // Corner radii of half the width and half the height turn the rectangle into an ellipse,
        // which is a circle when width equals height. The paint colour only needs to be opaque,
        // because the mask's alpha is what counts.
        canvas.drawRoundRect(rectF, width / 2f, height / 2f, paint);
        // SRC_IN keeps the picture's pixels only where the mask was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaled, 0, 0, paint);
        return output;
    }

    /**
     * 存图片 (JPEG，quality 0-100)
     */
    public static void saveBitmap(Bitmap bitmap, String path, int quality) {
        try {
            File file = new File(path);
            // Missing folders are created. Any failure, from making the folders to writing the
            // file, is logged and not passed to the caller.
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
                out.flush();
            } finally {
                // Closing in finally releases the file even when compress throws.
                out.close();
            }
        } catch (Exception e) {
            Log.e("saveBitmap", "" + e.getMessage());
        }
    }

    /** Closes c, if any, and ignores a failure to close. */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    //微信支付签名 (as the app's wxpSign)
    public static String createSign(PayReq payReq) {
        // Fields are joined in ascending key order, and the signature covers exactly this string,
        // so adding, renaming or reordering a field changes the result.
        String stringA = "appid=" + payReq.appId + "&noncestr=" + payReq.nonceStr + "&package=" + payReq.packageValue + "&partnerid="
                + payReq.partnerId + "&prepayid=" + payReq.prepayId + "&timestamp=" + payReq.timeStamp;
        String stringSignTemp = stringA + "&key=YOUR_WXPAY_API_KEY";
        // The digest of the string plus the key is uppercased before it is returned.
        return Algorithm.md5(stringSignTemp).toUpperCase();
    }

    //支付宝签名: RSA SHA1 with the PKCS8 key (Base64); "" when the key is not usable
    public static String createSign(String content, String privateKey) {
        try {
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(spec);
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            // The content is signed as UTF-8 bytes, and the result is Base64-encoded without line
            // breaks (NO_WRAP), so it fits into a request as one line.
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("createSign", "" + e.getMessage());
            return "";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        // Returns false as soon as the connectivity service, an active network or the telephony
        // service is missing. Otherwise the active network must be both connected and available.
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        if (conn == null) return false;
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo == null) return false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                context.TELEPHONY_SERVICE);
        if (telephonyManager == null) return false;
        return networkInfo.isConnected() && networkInfo.isAvailable();
    }

    public static String getMD5(String text) {
        try {
            // Null or blank text returns null; any other text is hashed as UTF-8.
            if (text != null && text.trim().length() >= 1) {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] bs = messageDigest.digest(text.getBytes("UTF-8"));
                StringBuffer buffer = new StringBuffer();
                for (byte b : bs) {
                    // Each byte gives two hex digits, high nibble then low, so the byte 0x0A
                    // becomes "0a" and the result is always 32 lowercase characters.
                    int i = (b & 0xf0) >>> 4;
                    buffer.append(Integer.toHexString(i));
                    i = b & 0x0f;
                    buffer.append(Integer.toHexString(i));
                }
                return buffer.toString();
            }
        } catch (Exception e){
            throw new RuntimeException(e.getMessage(), e);
        }
        return null;
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // text must not be null; it is trimmed before it goes to the clipboard.
        clipboardManager.setText(text.trim());
    }

    public static String getLevel(int level) {
        String content = "10";
        // Maps a total to a two-character code by range: up to 10 gives "10", 11 to 40 gives "20",
        // 300 gives "11", 1500 gives "31", and anything above 200000 gives "52". Zero and negative
        // values fall into the first range.
        if (level < 11){
            content = "10";
        }else if (level > 10 && level < 41){
            content = "20";
        }else if (level > 40 && level < 91){
            content = "30";
        }else if (level > 90 && level < 151){
            content = "40";
        }else if (level > 150 && level < 251){
            content = "50";
        }else if (level > 250 && level < 501){
            content = "11";
        }else if (level > 500 && level < 1001){
            content = "21";
        }else if (level > 1000 && level < 2001){
            content = "31";
        }else if (level > 2000 && level < 5001){
            content = "41";
        }else if (level > 5000 && level < 10001){
            content = "51";
        }else if (level > 10000 && level < 20001){
            content = "12";
        }else if (level > 20000 && level < 50001){
            content = "22";
        }else if (level > 50000 && level < 100001){
            content = "32";
        }else if (level > 100000 && level < 200001){
            content = "42";
        }else{
            content = "52";
        }
        return content;
    }

    public static String getTimeData(int type) {
        String content = "";
        // Counts down to the end of the current two-hour slot using the "HH-mm-ss" clock. At
        // 14:20:30, type 0 gives "01", type 1 gives "39" and type 2 gives "29", which is 1:39:29
        // counting to the last second before 16:00.
        final String time = getCurTime();
        final String timeZer[] = time.split("-");
        String value = "";
        switch (type){
            case 0:
                // An even hour gives "01", because a whole hour is still to go after this one; an
                // odd hour gives "00".
                int date = 1 - (Integer.valueOf(timeZer[0]) % 2);
                value = "0"+date;
                content = value;
                break;
            case 1:
                int minute = 59 - Integer.valueOf(timeZer[1]);
                value = "0"+minute;
                // Values under 10 are zero-padded to two digits, so minute 52 gives "07".
                if (minute < 10){
                    content = value;
                }else{
                    value = minute+"";
                    content = value;
                }
                break;
            case 2:
                int second = 59 - Integer.valueOf(timeZer[2]);
                value = "0"+second;
                if (second < 10){
                    content = value;
                }else{
                    value = second+"";
                    content = value;
                }
                break;
            default:
                // Any other type returns the raw "HH-mm-ss" time.
                content = time;
                break;
        }
        return content;
    }

    //商品市场价处理
    public static String getMarket(String content, String value) {
        // content must not be null. A zero price written as "0" or "0.00" is replaced by value,
        // while "0.0" is kept.
        if (content.equals("0.00") || content.equals("0")){
            content = value;
        }
        return content;
    }

    public static String getAddress(String content) {
        // Removes tabs and every space; other whitespace, such as newlines, stays.
        content = content.replaceAll("\t","").replaceAll("  ","").replaceAll(" ","");
        return content;
    }

    //获得当地时间
    public static String getCurTime(final String reg){
        // The pattern comes from the caller and is applied in the device's time zone; an invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat sdf  =  new SimpleDateFormat(reg);
        return sdf.format(new Date());
    }

    //获得当地时间
    public static String getCurTime(long sumTime){
        // sumTime is in milliseconds since the epoch.
        SimpleDateFormat sdf  =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(sumTime));
    }

    public static String getPercent(String  value,String ipt) {
        String percent = "0";
        // Gives value's share of value plus ipt, in whole percent with the fraction cut off: "1"
        // and "3" give "25". If either one is empty or "0" the result is "0", and non-numbers
        // throw.
        if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(ipt) && !value.equals("0") && !ipt.equals("0")){
            double val = Double.valueOf(value);
            double iptal = Double.valueOf(ipt);
            percent = (val/ (iptal+val)*100+"");
            if (percent.indexOf(".") != -1){
                percent = percent.substring(0,percent.indexOf("."));
            }
        }
        return percent;
    }

    public static String getType(String type) {
        // type must not be null. Codes 5, 7, 8 and 9 are shown with "-", and every other code with
        // "+".
        if (type.equals("5") || type.equals("7") || type.equals("8") || type.equals("9")){
            return "-";
        }else {
            return "+";
        }
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Compression runs before the optional recycle, because a recycled bitmap can no longer be
        // compressed.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void delete(String file) {
        File file1 = new File(file);
        // Nothing happens for a missing file, and the result of delete is not checked.
        if (file1.exists()){
            file1.delete();
        }
    }

    /**
     * 图片压缩
     * @param filePath     图片的路径
     * @param targetheight height
     * @param targetwidth  width
     * @return 压缩后的图片
     */
    public static Bitmap compressImage(String filePath,float targetheight,float targetwidth) {
        Bitmap bitmap=null;
        // size is the pixel budget. A 4000 × 3000 photo with an 800 × 600 target gives 12000000 /
        // 480000 = 25, whose square root is 5; computeSampleSize rounds that up to 8, so the
        // second decode yields about 500 × 375.
        int size = (int) (targetheight*targetwidth);
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只读取图片尺寸
        options.inJustDecodeBounds = true;
        try{
            // With inJustDecodeBounds set, this returns null and only fills outWidth and
            // outHeight, so the sample size can be chosen before any pixels are loaded.
            bitmap=BitmapFactory.decodeFile(filePath,options);
            //根据最大像素数计算采样比例
            options.inSampleSize = computeSampleSize(options, -1, size);
            //读取完整图片
            options.inJustDecodeBounds = false;
            //给与图片可以被声称的内存权限
            options.inPurgeable=true;
            //给与被回收后图片可以再被使用
            options.inInputShareable=true;
            //获取压缩比例后的图片
            bitmap=BitmapFactory.decodeFile(filePath,options);
        }catch(OutOfMemoryError err){
            Log.e("errorMsg", "OutOfMemoryError");
            // Returns null, because the bounds-only decode left bitmap null and the full decode
            // never assigned it.
            return bitmap;
        }
        //返回压缩好的图
        try{
            if(bitmap!=null&&!bitmap.isRecycled()){
                bitmap.isRecycled();

                System.gc();//通知系统回收

            }
        }catch(OutOfMemoryError err){
            Log.e("errorMsg", "OutOfMemoryError");
        }

        return bitmap;
    }

    //密码是否有效: 6位以上
    public static boolean isPasswordValid(String text) {
        // Follows the same rule as isPassValid: at least six characters, and any character counts.
        return isPassValid(text);
    }

    //带符号的数值: plus 为 true 时加 "+"
    public static String getPlus(boolean plus, String content) {
        if (TextUtils.isEmpty(content) || content.equals("null")) {
            return "";
        }
        // Empty, null or "null" gives "" even when plus is set; otherwise "5" gives "+5".
        return plus ? "+" + content : content;
    }

    //获得当地时间
    public static String getCurTime(){
        // getTimeData splits this "HH-mm-ss" form on "-", so changing the pattern breaks its
        // indices.
        SimpleDateFormat sdf  =  new SimpleDateFormat("HH-mm-ss" );
        return sdf.format(new Date());
    }

    public static boolean isPassValid(String text) {
        // Needs more than five characters, so six is the minimum; null or empty input is rejected.
        if (!TextUtils.isEmpty(text) && text.length() > 5){
            return true;
        } else{
            return false;
        }
    }
    /**
     * 图片压缩
     * @param options 图片的配置
     * @param minSideLength 最小边长
     * @param maxNumOfPixels 最大像素数
     * @return 采样比例
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
        // Sizes up to 8 round up to a power of two (3 gives 4, 5 gives 8). Larger sizes round up
        // to a multiple of 8 (9 gives 16, 17 gives 24).
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }
    /**
     * 计算最好图片的像素比例
     * @param options
     * @param minSideLength
     * @param maxNumOfPixels
     * @return sampleSize
     */
    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        //图片的宽
        double w = options.outWidth;
        //图片的高
        double h = options.outHeight;
        // lowerBound is the smallest scale, rounded up, whose square keeps the pixel count within
        // the budget. upperBound is 128 when there is no side limit.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math
                .min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the two bounds cross, the pixel budget wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        //两者都为-1
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            // With neither limit set, no scaling is applied. With only the pixel limit, the lower
            // bound is used, which is the path compressImage takes.
            return 1;
        } else if (minSideLength == -1) {//未限制最小边长
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static  String getDescScode(boolean isconContent, String content) {
        if (isconContent){
            // With isconContent set, a whole-number score gets ".0" appended, so "4" gives "4.0".
            // Otherwise content must be a number, which is parsed and ranked: up to 4.0 is 低, up
            // to 4.5 is 中 and above that is 高, so "4.3" gives 中.
            if (content.indexOf(".") == -1){
                content = content+".0";
            }
        }else{
            double cons = Double.valueOf(content);
                if (cons <= 4.0){
                    content = "低";
                }else if (cons <= 4.5){
                    content = "中";
                }else{
                    content = "高";
                }
        }
        return content;
    }

}
