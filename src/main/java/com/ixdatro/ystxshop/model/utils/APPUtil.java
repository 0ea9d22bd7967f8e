/*
 * Static helpers for an Android shop client that turn raw server strings into display text and
 * carry out common UI and system tasks. Most numeric text goes through getCash(int, int, String)
 * or getZerCash, which give a default for empty or "null" input, cut and round to two or four
 * decimals and can trim trailing zeros; the money, rate, freight and wallet helpers build on them.
 * Time helpers read the local clock as HH-mm-ss to work out two-hour slots and countdowns. Image
 * helpers load paths through Glide, falling back to drawables from the static tables, and
 * setHeadLogo and setImageRound share one lazily chosen avatar, res_id.
 */
package com.ixdatro.ystxshop.model.utils;

import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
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
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.ixdatro.ystxshop.R;
import com.ixdatro.ystxshop.model.common.Algorithm;
import com.ixdatro.ystxshop.model.common.GlideCircleTransform;
import com.ixdatro.ystxshop.model.common.GlideRoundImage;
import com.ixdatro.ystxshop.model.eoos.EoosModel;
import com.ixdatro.ystxshop.model.fare.FreightModel;
import com.ixdatro.ystxshop.model.mine.MinbModel;
import com.ixdatro.ystxshop.model.rent.RentModel;
import com.ixdatro.ystxshop.model.store.StoreModel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class APPUtil {

    /**
     * Multiplier used only by getCash(cost, cash, rate); setZerCash and setOneCash take a
     * parameter of the same name that shadows it, so they never read this value.
     */
    static final double rentM = 0.30;

    /**
     * Upgrade-success messages read by setLevelOn: level ids "3" to "6" pick indexes 0 to 3 and
     * any other id picks index 4, the same order as leveId and the texts in setLevelZe(TextView).
     */
    static String[] leveDa = {"已成功升级社区大团长","已成功升级区县合伙人","已成功升级城市合伙人","已成功升级全球合伙人","已成功升级社区团长"};

    /**
     * Pool of avatar drawables that getHeadImg draws from at random; setHeadLogo, setImageRound
     * and setLogoHead(ImageView, ...) use one of them as the fallback head image.
     */
    static int[] headId = {R.mipmap.ic_head_ia, R.mipmap.ic_head_ib, R.mipmap.ic_head_ic, R.mipmap.ic_head_id, R.mipmap.ic_head_ie, R.mipmap.ic_head_if,
            R.mipmap.ic_head_ig, R.mipmap.ic_head_ih, R.mipmap.ic_head_ii, R.mipmap.ic_head_ij, R.mipmap.ic_head_ik, R.mipmap.ic_head_il};

    /**
     * Backgrounds for setLevelOn: index 0 is the tip shown when the levels match and tips is "0",
     * 1 and 2 are the main view's background for a matching or a differing level, and 3 to 7 are
     * the tip images for level ids "3" to "6" and any other.
     */
    static int[] levaId = {R.mipmap.ic_level_zb, R.mipmap.ic_level_ko, R.mipmap.ic_level_kt, R.mipmap.ic_level_kl,
            R.mipmap.ic_level_kq, R.mipmap.ic_level_ks, R.mipmap.ic_level_kr, R.mipmap.ic_level_kc};

    /**
     * Backgrounds chosen by setLevelZe(View) for role ids "3", "4", "5", "6" and any other, in
     * that order.
     */
    static int[] leveId = {R.mipmap.ic_level_lx, R.mipmap.ic_level_qx, R.mipmap.ic_level_cs, R.mipmap.ic_level_qq,
            R.mipmap.ic_level_ck};

    /**
     * Fallback images indexed by the type argument of setBitmapData, setImageData,
     * setLogoHead(int, ...) and setLogoRound; a type outside 0 to 10 throws
     * ArrayIndexOutOfBoundsException. Indexes 2 and 5 hold the same drawable.
     */
    static int[] resId = {R.mipmap.ic_app_ia, R.mipmap.ic_app_ib, R.mipmap.ic_store_ia, R.mipmap.ic_rect_ga,
            R.drawable.blackb_02dp_corn, R.mipmap.ic_store_ia, R.mipmap.ic_level_ba, R.mipmap.ic_bank_mr,
            R.mipmap.ic_rent_ad, R.mipmap.is_splash_iz, R.mipmap.is_splash_ix};

    /**
     * Icons chosen by getRent from a payway code; index 0 is the default for unknown codes and for
     * any type other than 0.
     */
    static int[] renId = {R.mipmap.ic_usdt_dn, R.mipmap.ic_usdt_xg, R.mipmap.ic_usdt_cx, R.mipmap.ic_usdt_hr,
            R.mipmap.ic_usdt_hz, R.mipmap.ic_usdt_sz, R.mipmap.ic_usdt_tk, R.mipmap.ic_usdt_yq,
            R.mipmap.ic_usdt_qd};

    /**
     * Three backgrounds that setBankZe cycles through by list position.
     */
    static int[] banId = {R.drawable.bsana_05dp_corn, R.drawable.btanb_05dp_corn, R.drawable.bvana_05dp_corn};

    /**
     * Currency icons for getYotoLogo; index 0 is the default when the code is not one of the five
     * it recognises.
     */
    static int[] otoId = {R.mipmap.ic_rect_ga, R.mipmap.ic_yoto_rb, R.mipmap.ic_yoto_rc, R.mipmap.ic_yoto_rd,
            R.mipmap.ic_yoto_re, R.mipmap.ic_yoto_rf};

    /**
     * Only builds the path under the app's private files directory; nothing is created or checked
     * on disk.
     */
    public static File getSaveFile(Context context, String filename) {
        return new File(context.getFilesDir(), filename);
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Context context){
        // Looks up the platform's status_bar_height dimension by name; an identifier of 0 means it
        // was not found, and the result then stays 0 instead of failing.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Avatar drawable shared by setHeadLogo and setImageRound; -1 means not chosen yet, and once
     * getHeadImg picks one it is kept for the life of the process, so both methods show the same
     * fallback avatar.
     */
    private static int res_id= -1;

    public static int getHeadImg() {
        Random random = new Random();
        // Each entry of headId is equally likely.
        int index = random.nextInt(headId.length);
        if (index >= headId.length){
            index = headId.length - 1;
        }
        return  headId[index];
    }

    /**
     * Joins the pay request's fields as name=value pairs with "&", keys in ascending alphabetical
     * order, appends the key parameter and returns the MD5 of that text in upper case. Changing
     * the key order, a field name or the separator changes the signature.
     */
    public static String wxpSign(PayReq payReq){
        String stringA = "appid="+payReq.appId+"&noncestr="+payReq.nonceStr+"&package="+payReq.packageValue+"&partnerid="
                +payReq.partnerId+"&prepayid="+payReq.prepayId+"&timestamp="+payReq.timeStamp;
        String stringSignTemp = stringA+"&key=YOUR_WXPAY_API_KEY";
        String appSign = Algorithm.md5(stringSignTemp).toUpperCase();
        return appSign;
    }

    public static boolean isNetworkConnected(Context context) {
        // Reports connected only when a ConnectivityManager exists, there is an active network, a
        // TelephonyManager is available, and the active network is both connected and available;
        // any missing piece returns false.
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        if (conn == null) return false;
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo == null) return false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(
                context.TELEPHONY_SERVICE);
        if (telephonyManager == null) return false;
        return networkInfo.isConnected() && networkInfo.isAvailable();
    }

    /**
     * Hashes the UTF-8 bytes of text with MD5 and returns 32 lowercase hex digits; null or blank
     * text returns null, and any exception inside is rethrown as a RuntimeException.
     */
    public static String getMD5(String text) {
        try {
            if (text != null && text.trim().length() >= 1) {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                byte[] bs = messageDigest.digest(text.getBytes("UTF-8"));
                StringBuffer buffer = new StringBuffer();
                for (byte b : bs) {
                    // Each byte is written as two hex digits, high nibble first and low nibble
                    // second, so a byte 0x0A becomes "0a" with its leading zero kept.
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

    /**
     * Masks value for display: type 0 keeps only the last character behind "**", type 1 shows a
     * card as three starred groups plus the last four characters, and any other type returns it
     * unchanged. Empty input or the text "null" gives "". Type 1 needs at least four characters,
     * or substring throws.
     */
    public static String getCery(int type,String value){
        String content = "";
        if (!TextUtils.isEmpty(value) && !"null".equals(value)){
            if (type == 0){
                content = "**" + value.substring(value.length() - 1);
            } else if (type == 1){//银行卡
                content = "**** **** **** "+value.substring(value.length() - 4);
            } else {
                content = value;
            }
        }
        return content;
    }

    /**
     * Trims before copying; a null text throws NullPointerException at trim.
     */
    public static void copy(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(text.trim());
    }

    //日期 yyyyMMdd -> yyyy.MM.dd
    public static String cardZer(int type, String datas) {
        String content = "";
        // Only type 0 formats; other types and empty input give "". Text of 8 or more characters
        // is split after the 4th and 6th characters, so "12345678" becomes "1234.56.78" and
        // anything past the 8th stays in the last part; shorter text is returned as it is.
        if (!TextUtils.isEmpty(datas)) {
            if (type == 0) {
                if (datas.length() > 7){
                    content = datas.substring(0,4)+"."+datas.substring(4,6)+"."+datas.substring(6);
                }else {
                    content = datas;
                }
            }
        }
        return content;
    }

    /**
     * Formats a range: each end is dotted the same way as the single-value overload when it has 8
     * or more characters, and the two are joined with "-". Only type 0 is handled, and either end
     * empty gives "".
     */
    public static String cardZer(int type, String first,String last) {
        String content = "";
        if (!TextUtils.isEmpty(first) && !TextUtils.isEmpty(last)) {
            if (type == 0) {
                if (first.length() > 7){
                    first = first.substring(0,4)+"."+first.substring(4,6)+"."+first.substring(6);
                }
                if (last.length() > 7){
                    last = last.substring(0,4)+"."+last.substring(4,6)+"."+last.substring(6);
                }
                content = first+"-"+last;
            }
        }
        return content;
    }

    /**
     * Works in two steps: when content is empty or the text "null", zerType picks a placeholder,
     * and a zerType without a case leaves content as it came, so "null" stays "null"; otherwise
     * type picks a masking or mapping rule. Types without a case, 0 among them, return content
     * unchanged. Several types fall back by calling this method again with "", which lands in the
     * zerType branch.
     */
    public static String getName(int type,int zerType,String content) {
        if (TextUtils.isEmpty(content) || content.equals("null")){//回归默认
            switch (zerType){
                case 1:
                    content = "暂无";
                    break;
                case 5:
                    content = "万民云商";
                    break;
                case 6:
                    content = "000****0000";
                    break;
                case 7:
                    content = "000******00";
                    break;
                case 8:
                    content = "****  ****  ****  0000";//银行卡
                    break;
                case 9:
                    content = "#";
                    break;
                case 17:
                    content = "0000********0000";
                    break;
                case 10:
                    content = "包邮 （港、澳、台及偏远地区除外）¥0.00";
                    break;
                case 15:
                    content = "未签收";
                    break;
                case 16:
                    content = "申请驳回";
                    break;
                case 18:
                    content = "大型景区售票";
                    break;
                case 0:
                    content = "";
                    break;
            }
        } else {
            switch (type){
                case 1://名称打码
                    // Keeps the first and last character around one "*": "abcd" becomes "a*d"; one
                    // or two characters keep only the first, so "ab" becomes "a*".
                    if (content.length() < 3){
                        content = content.substring(0,1) + "*";
                    } else {
                        content = content.substring(0,1) + "*" + content.substring(content.length() - 1);
                    }
                    break;
                case 2://手机号或名称打码
                    // Exactly 11 characters are treated as a phone number and keep the first three
                    // and the last four: "12345678901" becomes "123****8901"; other lengths are
                    // masked as in type 1.
                    if (content.length() == 11){
                        content = content.substring(0,3) + "****" + content.substring(content.length() - 4);
                    } else if (content.length() < 3){
                        content = content.substring(0,1) + "*";
                    } else {
                        content = content.substring(0,1) + "*" + content.substring(content.length() - 1);
                    }
                    break;
                case 3:
                    // Same as type 1, except that short values get two stars, so "ab" becomes
                    // "a**".
                    if (content.length() < 3){
                        content = content.substring(0,1) + "**";
                    } else {
                        content = content.substring(0,1) + "*" + content.substring(content.length() - 1);
                    }
                    break;
                case 4://银行卡处理
                    // Five or more characters show three starred groups and the last four; four or
                    // fewer fall back to the zerType placeholder.
                    if (content.length() > 4){
                        content = "****  ****  ****  "+content.substring(content.length()-4);
                    }else{
                        content = getName(type,zerType,"");
                    }
                    break;
                case 5:
                    // Needs at least 8 characters and keeps three at the front and four at the end
                    // around four stars, so "12345678" becomes "123****5678"; shorter values fall
                    // back.
                    if (content.length() > 7){
                        content = content.substring(0,3)+"****"+content.substring(content.length() - 4);
                    }else {
                        content = getName(type,zerType,"");
                    }
                    break;
                case 6:
                    // Keeps three leading and two trailing characters around six stars:
                    // "1234567890" becomes "123******90"; fewer than 8 characters fall back.
                    if (content.length() > 7){
                        content = content.substring(0,3)+"******"+content.substring(content.length() - 2);
                    }else{
                        content = getName(type,zerType,"");
                    }
                    break;
                case 10://过长时中间省略
                    // More than 14 characters keep seven at each end around "...", so a
                    // 20-character value becomes 17 characters.
                    if (content.length() > 14){
                        content = content.substring(0,7)+"..."+content.substring(content.length() - 7);
                    }
                    break;
                case 14:
                    // Cuts to the first five characters; shorter values stay as they are.
                    if (content.length() > 5){
                        content = content.substring(0,5);
                    }
                    break;
                case 15://运送状态
                    // Only status "3" maps to the signed label; every other value takes the
                    // zerType placeholder, which for zerType 15 is the not-signed text.
                    if (content.equals("3")){
                        content = "签收";
                    }else{
                        content = getName(type,zerType,"");
                    }
                    break;
                case 16://退款状态
                    // Maps three refund states to their labels; any other state takes the zerType
                    // placeholder.
                    if (content.equals("WAIT_SELLER_AGREE")){
                        content = "退款申请中";
                    }else if (content.equals("ADD")){
                        content = "申请退款";
                    }else if (content.equals("CLOSED")){
                        content = "退款关闭";
                    } else {
                        content = getName(type,zerType,"");
                    }
                    break;
                case 17:
                    // Keeps four characters at each end around eight stars; fewer than 8
                    // characters fall back.
                    if (content.length() > 7){
                        content = content.substring(0,4)+"********"+content.substring(content.length() - 4);
                    }else {
                        content = getName(type,zerType,"");
                    }
                    break;
                case 18://日期取后10位，"-" 换成 "."
                    if (content.length() > 10){
                        content = content.substring(content.length() - 10);
                    }
                    content = content.replaceAll("-",".");
                    break;
            }
        }
        return content;
    }

    /**
     * Multi-purpose formatter chosen by type, where zerContent is a fallback value, a suffix or a
     * second operand depending on the case. Numeric cases parse with Double.valueOf, so empty or
     * non-numeric input throws NumberFormatException, and the cases that call equals or replaceAll
     * on content throw on null. Unknown types return "".
     */
    public static String getZerData(int type, String content, String zerContent) {
        switch (type){
            case 0:
                // A zero written as "0.00" or "0" is replaced by zerContent; other spellings such
                // as "0.0" are not matched and stay.
                if (content.equals("0.00") || content.equals("0")){
                    content = zerContent;
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(content)){
                    content = "邀请码："+content;
                }else{
                    content = "邀请码："+zerContent;
                }
                break;
            case 2:
                // Only "lower" and "over" are recognised; any other value gets the equal-to-peers
                // prefix, and each result ends with zerContent.
                if (content.equals("lower")){
                    content = "低于同行"+zerContent;
                }else if (content.equals("over")) {
                    content = "高于同行"+zerContent;
                }else {
                    content = "等于同行"+zerContent;
                }
                break;
            case 3:
                // Removes every tab and every space.
                content = content.replaceAll("\t","").replaceAll("  ","").replaceAll(" ","");
                break;
            case 4:
            case  8:
                // Shows the reciprocal of a rate: for "7.2", 1/7.2 is 0.13888..., which getZerCash
                // cuts to six decimals and formats as "0.1389". Type 4 keeps four decimals with
                // trailing zeros, type 8 trims them.
                double rateval = 1/Double.valueOf(content);
                if (type == 4) {
                    content = getZerCash(2,3, rateval + "");
                }else{
                    content = getZerCash(9,1, rateval + "");
                }
                break;
            case 5:
            case 9:
                //收入处理
                double num = Double.valueOf(content);
                // Divides zerContent by content; type 5 shows two decimals with zeros kept, type 9
                // at most four with trailing zeros trimmed.
                double cash = Double.valueOf(zerContent) / num;
                if (type == 5){
                    content = getZerCash(1,2, cash + "");
                }else{
                    content = getZerCash(8,1, "" + cash);
                }
                break;
            case 6:
                String value = "";
                // Makes sure the score shows a decimal point ("5" becomes "5.0") and appends a
                // level word: up to 4.0 is low, up to 4.5 medium, above that high, so "4.5"
                // becomes "4.5 中".
                if (content.indexOf(".") == -1){
                    value = content+".0";
                }else{
                    value = content;
                }
                double fope = Double.valueOf(content);
                if (fope <= 4.0){
                    content = value+" 低";
                }else if (fope <= 4.5){
                    content = value+" 中";
                }else {
                    content = value+" 高";
                }
                break;
            case 7:
                // More than 20 characters keep the first 20 and gain "...".
                if (content.length() > 20){
                    content = content.substring(0,20)+"...";
                }
                break;
            case 10:
                // Multiplies the two values and formats to four decimals with String.format, which
                // rounds: "2" and "3.5" give "7.0000".
                double doll = Double.valueOf(content);
                double sums = doll * Double.valueOf(zerContent);
                content = String.format("%.4f",sums);
                break;
            case   11:
                // Converts with the inverse rate, zerContent divided by content, to four decimals:
                // "4" and "10" give "2.5000".
                double one = Double.valueOf(content);
                double cars = (1/one) * Double.valueOf(zerContent);
                content = String.format("%.4f",cars);
                break;
            case 12:
                //收入处理
                double mun = Double.valueOf(content);
                // Divides content by zerContent, the reverse of cases 5 and 9, and shows two
                // decimals.
                double monet = mun / Double.valueOf(zerContent);
                content = getZerCash(1,2, monet + "");
                break;
            case 13://汇率
                // Returns the raw reciprocal in Double's string form without rounding, so "4"
                // gives "0.25"; empty input gives "0".
                if (!TextUtils.isEmpty(content)) {
                    double rate = 1 / Double.valueOf(content);
                    content = "" + rate;
                }else{
                    content = "0";
                }
                break;
            default:
                content = "";
                break;
        }
        return content;
    }

    /**
     * Formats a card number: in list mode it is split into groups of four separated by two spaces,
     * so "1234567890123456789" becomes "1234  5678  9012  3456  789"; otherwise only the last four
     * characters show behind starred groups. Empty input gives a fixed placeholder for each mode.
     * List mode needs at least 12 characters, and under 17 everything after the 12th goes into the
     * fourth group.
     */
    public static String getBankId(boolean isList, String value) {
        if (TextUtils.isEmpty(value)){
            if (isList){
                value = "0000  0000  0000  0000  000";
            }else{
                value = "****  ****  ****  ****  000";
            }
        }else{
            if (isList){
                if (value.length() < 17){
                    value = value.substring(0,4) + "  "+value.substring(4,8) + "  "+value.substring(8,12) + "  "+value.substring(12);
                }else{
                    value = value.substring(0,4) + "  "+value.substring(4,8) + "  "+value.substring(8,12)
                            + "  "+value.substring(12,16)+ "  "+value.substring(16);
                }
            }else{
                value = "****  ****  ****  "+value.substring(value.length() - 4);
            }
        }
        return value;
    }

    /**
     * Rounds a decimal string to two places through getZerCash and parses it back: "3.456" gives
     * 3.46, and empty or "null" gives 0.0.
     */
    public static double getCash(String cash) {
        return Double.valueOf(getZerCash(1,2,cash));
    }

    /**
     * Divides cash by rate and rounds to two decimals: "100" at 0.3 gives "333.33".
     */
    public static String getCash(String cash, double rate) {
        String rateval = Double.valueOf(cash) / rate + "";
        return getZerCash(1,2,rateval);
    }

    /**
     * Subtracts a tenth of second from first: "100" and "85" give 100 − 8.5, shown as "91.50".
     */
    public static String getCash(String first, String second) {
        String rate = (Double.valueOf(first) - Double.valueOf(second)/10) + "";
        return getZerCash(1,2,rate);
    }

    /**
     * Returns "0.0000" if any input is empty. Otherwise rate/(cost − cash) is rounded to two
     * decimals, multiplied by cash and by rentM, and shown with four decimals: cost "10", cash "4"
     * and rate "12" give 2.00 × 4 × 0.30, shown as "2.4000".
     */
    public static String getCash(String cost, String cash, String rate) {
        if (TextUtils.isEmpty(cost) || TextUtils.isEmpty(cash) || TextUtils.isEmpty(rate)) return "0.0000";
        double costv = Double.valueOf(cost);
        double cashv = Double.valueOf(cash);
        String exchan = Double.valueOf(getZerCash(1,2,(Double.valueOf(rate)/(costv-cashv)+""))) * cashv * rentM+"";
        return getZerCash(2,3,exchan);
    }

    /**
     * Same layout as getZerCash but with the zero trimming reversed: here types 1 and 2 trim
     * trailing zeros while 8 and 9 keep them. It also has zerType 5 ("0.0") and types 3 (integer
     * part), 4 (fraction with its dot) and 5 (cut to four decimals without rounding or padding).
     */
    public static String getCash(int type,int zerType,String content) {
        if (TextUtils.isEmpty(content) || content.equals("null")){
            switch (zerType){
                case 1:
                    content = "0";
                    break;
                case 2:
                    content = "0.00";
                    break;
                case 3:
                    content = "0.0000";
                    break;
                case 4:
                    content = ".00";
                    break;
                case 5:
                    content = "0.0";
                    break;
                case 0:
                    content = "";
                    break;
            }
        }else {
            switch (type){
                case 1:
                case 8:
                    // Digits after the fourth decimal are dropped before %.2f rounds, so "1.23456"
                    // becomes "1.2345" and then "1.23".
                    if (content.indexOf(".") != -1 && (content.substring(content.indexOf("."))).length() > 5){
                        content = content.substring(0,content.indexOf(".") + 5);
                    }
                    content = String.format("%.2f",Double.valueOf(content));
                    if (type == 1){
                        // Strips up to two trailing zeros, and when the second one goes the dot
                        // goes with it: "12.50" becomes "12.5", "12.00" becomes "12".
                        for (int i = 0;i < 2;i ++) {
                            String match = content.substring(content.length() - 1);
                            if (match.equals("0")) {
                                if (i == 1){
                                    content = content.substring(0, content.length() - 2);
                                } else {
                                    content = content.substring(0, content.length() - 1);
                                }
                            }
                        }
                    }
                    break;
                case 2:
                case 9:
                    if (content.indexOf(".") != -1 && (content.substring(content.indexOf("."))).length() > 7){
                        content = content.substring(0,content.indexOf(".") + 7);
                    }
                    content = String.format("%.4f",Double.valueOf(content));
                    if (type == 2){
                        // Same idea for four decimals: up to four zeros go, the last together with
                        // the dot, so "3.0000" becomes "3" and "1.2000" becomes "1.2".
                        for (int i = 0;i < 4;i ++) {
                            String match = content.substring(content.length() - 1);
                            if (match.equals("0")) {
                                if (i == 3){
                                    content = content.substring(0, content.length() - 2);
                                } else {
                                    content = content.substring(0, content.length() - 1);
                                }
                            }
                        }
                    }
                    break;
                case 3:
                    //取整数部分
                    if (content.indexOf(".") != -1){
                        content = content.substring(0,content.indexOf("."));
                    }
                    break;
                case 4:
                    //取小数部分
                    if (content.indexOf(".") != -1){
                        content = content.substring(content.indexOf("."));
                    }else{
                        content = ".00";
                    }
                    break;
                case 5:
                    //最多保留4位小数
                    if (content.indexOf(".") != -1 && (content.substring(content.indexOf("."))).length() > 5){
                        content = content.substring(0,content.indexOf(".") + 5);
                    }
                    break;
            }
        }
        return content;
    }

    /**
     * Type 0 returns the reciprocal of cost with at most four decimals and zeros trimmed, so "4"
     * gives "0.25"; type 1 returns rents divided by cost to two decimals; any other type returns
     * rents unchanged.
     */
    public static String getZerRent(int type, String cost, String rents) {
        String rateval = rents;
        switch (type) {
            case 0:
                rateval = getZerCash(9,1,(1/Double.valueOf(cost)+""));
                break;
            case 1:
                double costv = Double.valueOf(cost);
                double rate = Double.valueOf(rents);
                rateval = getZerCash(1,2,(rate/costv)+"");
                break;
        }
        return rateval;
    }

    /**
     * Same invite-code labelling as getZerData type 1: refer when it is set, otherwise suit.
     */
    public static String getRefer(String refer, String suit) {
        String content = "";
        if (!TextUtils.isEmpty(refer)){
            content = "邀请码："+refer;
        }else{
            content = "邀请码："+suit;
        }

        return content;
    }

    /**
     * Maps a count to a two-character code through fixed bands: up to 10 gives "10", 11–40 "20",
     * 41–90 "30", 91–150 "40", 151–250 "50"; then the first digit cycles 1 to 5 again with second
     * digit 1 from 251 to 10000 and 2 from 10001 to 200000, and above that "52". So 300 gives "11"
     * and 15000 gives "12"; zero and negatives give "10".
     */
    public static String getLevel(int level) {
        String content = "10";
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

    /**
     * 秒数格式化为 时:分:秒
     * @param seconds 秒数
     * @return
     */
    public static String getTime(long seconds){
        StringBuffer sb = new StringBuffer();

        // Hours are not wrapped at 24 and take more digits when needed: 3725 gives "01:02:05",
        // 90000 gives "25:00:00", and 125 gives "00:02:05".
        if(seconds >= 3600){
            long hour = seconds/3600;
            sb.append(hour < 10 ? "0"+hour+":" : hour+":" );
            changeSeconds(seconds, (int)(seconds%3600/60), sb);
        }else {
            int minute = (int)(seconds%3600/60);
            sb.append("00:");
            changeSeconds(seconds, minute, sb);
        }
        return sb.toString();
    }


/**
 * Trims server time text: type 0 keeps the first 10 characters and turns "-" into ".", type 1
 * keeps the first 10, type 2 the first 16; shorter text is returned untouched, dashes included.
 * Types 3 and 4 ignore content and use the local clock: type 4 gives the start of the current
 * two-hour slot and type 3 the next, without zero padding, so at 09:xx they give "8:00" and
 * "10:00", and at 23:xx type 3 wraps to "0:00".
 */
public static String getTime(int type,String content) {
    switch (type){
        case 0:
            if (!TextUtils.isEmpty(content) && content.length() > 10){
                content = content.substring(0,10);
                content = content.replaceAll("-", ".");
            }
            break;
        case 1:
            if (!TextUtils.isEmpty(content) && content.length() > 10){
                content = content.substring(0,10);
            }
            break;
        case 2:
            if (!TextUtils.isEmpty(content) && content.length() > 16){
                content = content.substring(0,16);
            }
            break;
        case 3:
        case 4:
            String time = getCurTime();
            String values = time.substring(0,2);
            int value = Integer.valueOf(values);
            if (value%2 != 0){
                value = value - 1;
            }
            if (type == 3){
                value = (value + 2) % 24;
            }
            content = value+":00";
            break;
        default:
            break;
    }
    return content;
}

    /**
     * Fields of a countdown to the end of the current two-hour slot, from the local clock: type 0
     * is the hours left (01 in an even hour, 00 in an odd one), type 1 the minutes, type 2 the
     * seconds, each two digits. At 13:20:15 they give "00", "39" and "44", reaching zero at
     * 13:59:59. Any other type returns the raw HH-mm-ss time.
     */
    public static String getTimeData(int type) {
        String content = "";
        final String time = getCurTime();
        final String timeZer[] = time.split("-");
        String value = "";
        switch (type){
            case 0:
                int hour = 1 - (Integer.valueOf(timeZer[0]) % 2);
                value = "0"+hour;
                content = value;
                break;
            case 1:
                int minute = 59 - Integer.valueOf(timeZer[1]);
                value = "0"+minute;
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
                content = time;
                break;
        }
        return content;
    }

    /**
     * The start of the current two-hour seckill slot (slots start at even hours, as getTimeData
     * counts), or of the next one: at 13:20, "12:00" and "14:00".
     */
    public static String getHourPoint(boolean next) {
        int hour = Integer.valueOf(getCurTime().split("-")[0]);
        hour = (hour - hour % 2 + (next ? 2 : 0)) % 24;
        return (hour < 10 ? "0" + hour : "" + hour) + ":00";
    }

    /**
     * A countdown field one step down: seconds and minutes go from "00" to 59, the slot's hours
     * (0 or 1) from "00" to 1.
     */
    public static int getTimeThread(boolean isHour, String value) {
        int time = Integer.valueOf(value) - 1;
        if (time < 0) {
            time = isHour ? 1 : 59;
        }
        return time;
    }

    /**
     * Takes epoch milliseconds and returns, as epoch seconds in a string, the last second
     * (23:59:59) of that calendar day in the device time zone. If parsing fails, the unparsed
     * "yyyy-MM-dd 23:59:59" text is returned instead.
     */
    public static String getTimeTeam(long sumTime) {
        String timeData = APPUtil.getCurTime(sumTime);
        String time = timeData.substring(0,10);
        time = time + " 23:59:59";
        try {
            time = dateToStamp(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Appends two-digit minutes and seconds; seconds is only read modulo 60, so callers pass the
     * full total.
     */
    private static void changeSeconds(long seconds, int minute, StringBuffer sb) {
        sb.append(minute < 10 ? "0"+ minute +":" : minute+":" );
        int time=(int)(seconds%3600%60);
        sb.append(time < 10 ?  "0"+time : time+"" );
    }

    //商品市场价处理
    public static String getMarket(String content, String value) {
        // A zero written as "0.00" or "0" is replaced by value; a null content throws at equals.
        if (content.equals("0.00") || content.equals("0")){
            content = value;
        }
        return content;
    }

    /**
     * Removes every tab and space, as getZerData type 3 does.
     */
    public static String getAddress(String content) {
        content = content.replaceAll("\t","").replaceAll("  ","").replaceAll(" ","");
        return content;
    }

    /**
     * With isconContent true, appends ".0" to a score that has no decimal point; otherwise returns
     * only the level word, using the same bands as getZerData type 6 (4.0 and below, up to 4.5,
     * above).
     */
    public static  String getDescScode(boolean isconContent, String content) {
        if (isconContent){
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


    /**
     * Only type 0 formats, as yyyy.MM.dd in the default time zone; any other type gives "".
     */
    public static String timeZer(int type, Date date) {
        String content = "";
        switch (type){
            case 0:
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                content = format.format(date);
                break;
            default:
                content = "";
                break;
        }
        return content;
    }

    /**
     * Shows or hides the soft keyboard for editText; nothing happens if the input-method service
     * is unavailable.
     */
    public static void setKeyBoard(boolean isOn,EditText editText) {
        // 获取输入法管理器
        InputMethodManager inputMManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isOn){
            if (inputMManager != null) {
                // 显示输入法
                editText.requestFocus();
                inputMManager.showSoftInput(editText, 0);

            }
        }else{
            if (inputMManager != null){
                // Hiding goes through the view's window token; a detached view has none and
                // nothing is hidden.
                inputMManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    //获得当地时间
    public static String getCurTime(){
        // getTime(int, ...), getTimeData and getHourPoint split this on "-" or read its first two
        // characters, so the pattern must stay fixed-width with "-" separators.
        SimpleDateFormat sdf  =  new SimpleDateFormat("HH-mm-ss" );
        return sdf.format(new Date());
    }

    //获得当地时间
    public static String getCurTime(final String reg){
        // Formats the current time with a caller-supplied SimpleDateFormat pattern; an invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat sdf  =  new SimpleDateFormat(reg);
        return sdf.format(new Date());
    }

    //获得当地时间
    public static String getCurTime(long sumTime){
        // Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device time zone; getTimeTeam
        // relies on the first 10 characters being the date.
        SimpleDateFormat sdf  =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(sumTime));
    }

    //获得当地时间
    public static String getCurTime(int type,long sumTime){
        // Type 0 gives year and month only; any other type gives the full date and time.
        SimpleDateFormat sdf;
        if (type == 0){
            sdf = new SimpleDateFormat("yyyy-MM");
        }else {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return sdf.format(new Date(sumTime));
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device time zone and returns whole epoch seconds as a
     * string, dropping milliseconds by integer division; text that does not parse throws
     * ParseException.
     */
    public static String dateToStamp(String time) throws ParseException {
        String s=null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        long ts = date.getTime();
        s=String.valueOf(ts/1000);
        return s;
    }

    /**
     * Converts dp to pixels with the screen density and adds 0.5 so the cast rounds to nearest for
     * positive values: 10 dp at density 2.75 is 27.5 + 0.5, giving 28.
     */
    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A verification code counts as valid at five or more characters; the characters themselves
     * are not checked.
     */
    public static boolean isCodeValid(String text) {
        if (!TextUtils.isEmpty(text) && text.length() > 4){
            return true;
        } else{
            return false;
        }
    }

    /**
     * A password needs six or more characters of any kind.
     */
    public static boolean isPassValid(String text) {
        if (!TextUtils.isEmpty(text) && text.length() > 5){
            return true;
        } else{
            return false;
        }
    }

    /**
     * A phone number is valid at exactly 11 characters; whether they are digits is not checked.
     */
    public static boolean isPhoneValid(String text) {
        if (!TextUtils.isEmpty(text) && text.length() ==11){
            return true;
        } else{
            return false;
        }
    }

    /**
     * Accepts a local part made of letter-or-digit runs, each optionally followed by one of "-",
     * "|" or ".", ending in a letter or digit; then "@", one or more dot-terminated labels that
     * may contain inner hyphens, and a final label of at least two letters. Pattern.matches throws
     * on null.
     */
    public static boolean isEmailValid(String email) {
        String str = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return Pattern.matches(str, email);
    }

    /**
     * Returns value's share of value + ipt as a whole percent, truncated rather than rounded: "1"
     * and "3" give 25.0, shown as "25"; "2" and "1" give 66.66..., shown as "66". Either input
     * empty or exactly "0" gives "0".
     */
    public static String getPercent(String  value,String ipt) {
        String percent = "0";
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

    /**
     * Types "5", "7", "8" and "9" get "-"; every other type gets "+". A null type throws.
     */
    public static String getType(String type) {
        if (type.equals("5") || type.equals("7") || type.equals("8") || type.equals("9")){
            return "-";
        }else {
            return "+";
        }
    }

    /**
     * Encodes at JPEG quality 100, so any transparency is lost; the bitmap can be recycled right
     * after compress because its bytes are already in the stream.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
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

    /**
     * 删除文件夹或者文件
     * @param file
     */
    public static void deleteFile(File file) {
        // Deletes depth-first, children before their directory, because File.delete only removes
        // empty directories; failures are ignored.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            file.delete();
        } else {
            if (file.exists())
                file.delete();
        }
    }

    /**
     * Deletes a single file or an empty directory at path; failures are ignored.
     */
    public static void delete(String path) {
        File file = new File(path);
        if (file.exists()){
            file.delete();
        }
    }

    /**
     * 裁切成
     * 圆形头像
     *
     * @param bitmap 源
     * @return
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // Crops to a square of the shorter side (the middle of a wide image, the top of a tall
        // one) and masks it to a circle: a 300×200 bitmap takes source columns 50 to 250 into a
        // 200×200 output with radius 100.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // The canvas starts fully transparent and the circle is drawn opaque; SRC_IN then draws
        // the source only where the circle already has pixels, leaving the corners transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(
                PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * 图片压缩
     * @param filePath     图片的路径
     * @param targetheight height
     * @param targetwidth  width
     * @return 压缩后的图片
     */
    public static Bitmap compressImage(String filePath,float targetheight,float targetwidth) {
        // Decodes in two passes: first bounds only, to learn the size, then a full decode with a
        // sample size that brings the pixel count near targetheight × targetwidth. An
        // OutOfMemoryError in either pass is logged and null is returned.
        Bitmap bitmap=null;
        int size = (int) (targetheight*targetwidth);
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只读取图片尺寸
        options.inJustDecodeBounds = true;
        try{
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
    /**
     * 图片压缩
     * @param options 图片的配置
     * @param minSideLength 最小边长
     * @param maxNumOfPixels 最大像素数
     * @return 采样比例
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        // Rounds the estimate up to a power of two when it is 8 or less and up to a multiple of 8
        // above that: 3 becomes 4, 11 becomes 16.
        int initialSize = computeInitialSampleSize(options, minSideLength,
                maxNumOfPixels);

        int roundedSize;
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
        // lowerBound is the smallest factor that brings width × height under maxNumOfPixels: a
        // 4000×3000 image with a 1,000,000-pixel limit gives ceil(√12) = 4 and is decoded as
        // 1000×750. With no side limit, upperBound is a fixed 128.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math
                .min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

        // When the pixel limit needs a larger factor than the side limit allows, the pixel limit
        // wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        //两者都为-1
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {//未限制最小边长
            return lowerBound;
        } else {
            return upperBound;
        }
    }


    /**
     * 二维码
     * @param content 字符串内容
     * @param width 二维码宽度
     * @param height 二维码高度
     * @param margin 边框距离
     * @return
     */
    public static Bitmap createQrCodeBitmap(String content, int width, int height, int margin) {
        // Encodes content as a UTF-8 QR code with the given margin and paints it module by module
        // into an RGB_565 bitmap, set bits black and clear bits white; any exception is printed
        // and null is returned.
        QRCodeWriter writer = new QRCodeWriter();
        Bitmap bp;
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        // 设置字符集编码类型    注意:编码不要出错,否则解析出错
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, margin);
        try {
            BitMatrix encode = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are stored row by row, so (x, y) sits at y × width + x.
            int[] pixels = new int[width * height];
            //下面这里按照二维码的算法，一个个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (encode.get(x, y)) {
                        pixels[y * width + x] = 0x000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bp = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
            return bp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存图片文件
     */
    public static boolean saveImage(Context context,Bitmap bmp, String path, int quality) {
        // Writes bmp as JPEG at quality to path, then asks the media scanner to index it. The
        // result is whether compress succeeded; an IOException returns false.
        boolean saved = false;
        try {
            File file = new File(path);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                saved = bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            //通知媒体库扫描该文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            //Android 7.0 及以上使用 FileProvider
            Uri uri;
            // From API 24 the scan intent carries a FileProvider content URI with read permission;
            // the authority string must match the provider the app declares.
            if (Build.VERSION.SDK_INT >= 24){
                uri = FileProvider.getUriForFile(context, "com.ixdatro.ystxshop.fileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri=Uri.fromFile(file);
            }
            intent.setData(uri);
            context.sendBroadcast(intent);
            // A second scan request is sent every time, with a plain file URI.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (saved) return true;
        return false;
    }

    /**
     * Fills the name and phone fields from a contact-picker result: the first row of the returned
     * URI supplies the display name and number, and each field is only set when its value is
     * non-empty, with the cursor placed at the end. A null data URI or an empty cursor leaves both
     * fields as they were.
     */
    public static void setContact(Context context, EditText editName, EditText editPhone, Intent data) {
        Uri result = data.getData();
        if (result == null) {
            return;
        }
        String contact[] = new String[2];
        ContentResolver resolver = context.getContentResolver();
        //查询联系人信息的uri
        Cursor cursor = resolver.query(result, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            //联系人的名称
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            //联系人电话
            contact[1] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        if (cursor != null) {
            // The cursor is closed before the views are touched, whether or not a row was read.
            cursor.close();
        }
        if (!TextUtils.isEmpty(contact[0])) {
            editName.setText(contact[0]);
            editName.setSelection(editName.length());
        }
        if (!TextUtils.isEmpty(contact[1])) {
            editPhone.setText(phoneFormat(contact[1]));
            editPhone.setSelection(editPhone.length());
        }
    }
    /**
     * Removes every "+86" and every other non-digit: "+86 123-4567-8901" gives "12345678901".
     */
    private static String phoneFormat(String phone) {
        //+86,"-"空格等替换
        Pattern pattern = Pattern.compile("(\\+86)|[^0-9]");//+86
        Matcher matcher = pattern.matcher(phone);
        return matcher.replaceAll("");
    }

    /**
     * Loads picture into view with Glide, caching only the decoded result on disk: empty or "#"
     * shows resId[type] at once, a value starting with "http" is loaded as it is, and anything
     * else is appended to imgUrl after a "/". No placeholder or error image is set.
     */
    public static void setBitmapData(int type, ImageView view, String picture, String imgUrl) {
        // 普通图片加载
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);
        if (TextUtils.isEmpty(picture) || picture.equals("#")){
            view.setImageResource(resId[type]);
        } else{
            if (picture.startsWith("http")) {
                Glide.with(view.getContext()).load(picture).apply(options).into(view);
            } else {
                picture = imgUrl + "/" + picture;
                Glide.with(view.getContext()).load(picture).apply(options).into(view);
            }
        }
    }

    /**
     * Same path handling as setBitmapData, but resId[type] is also Glide's placeholder and error
     * image, so the view shows it while loading and when the load fails.
     */
    public static void setImageData(int type, ImageView view, String picture, String imgUrl) {
        // 普通图片加载
        RequestOptions options = new RequestOptions().placeholder(resId[type]).error(resId[type])
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (TextUtils.isEmpty(picture) || picture.equals("#")){
            view.setImageResource(resId[type]);
        } else{
            if (picture.startsWith("http")) {
                Glide.with(view.getContext()).load(picture).apply(options).into(view);
            } else {
                picture = imgUrl + "/" + picture;
                Glide.with(view.getContext()).load(picture).apply(options).into(view);
            }
        }
    }

    /**
     * Circular avatar: empty or "#" shows the shared res_id avatar; otherwise Glide loads the
     * absolute or imgUrl-relative path through GlideCircleTransform with that avatar as
     * placeholder and error image.
     */
    public static void setHeadLogo(ImageView view, String logo, String imgUrl) {
        // res_id is chosen on the first call here or in setImageRound and reused after that.
        if (res_id == -1) {
            res_id = APPUtil.getHeadImg();
        }
        if (TextUtils.isEmpty(logo) || logo.equals("#")){
            view.setImageResource(res_id);
        } else{
            RequestOptions options = RequestOptions.bitmapTransform(new GlideCircleTransform(view.getContext())).placeholder(res_id).error(res_id)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if (logo.startsWith("http")) {
                Glide.with(view.getContext()).load(logo).apply(options).into(view);
            } else {
                logo = imgUrl + "/" + logo;
                Glide.with(view.getContext()).load(logo).apply(options).into(view);
            }
        }
    }

    /**
     * Loads only when logo is set; empty or "#" returns without touching the view, so it keeps
     * whatever image it had.
     */
    public static void setLogoData(ImageView view, String logo, String imgUrl) {
        if (TextUtils.isEmpty(logo) || logo.equals("#")){
            return;
        }

        // 普通图片加载
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE);

        if (logo.startsWith("http")) {
            Glide.with(view.getContext()).load(logo).apply(options).into(view);
        } else {
            logo = imgUrl + "/" + logo;
            Glide.with(view.getContext()).load(logo).apply(options).into(view);
        }
    }

    /**
     * Like setHeadLogo, but through GlideRoundImage with argument 8 instead of the circle
     * transform, sharing the same res_id fallback.
     */
    public static void setImageRound(ImageView view, String logo, String imgUrl) {
        if (res_id == -1) {
            res_id = APPUtil.getHeadImg();
        }
        if (TextUtils.isEmpty(logo) || logo.equals("#")){
            view.setImageResource(res_id);
        } else{
            RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundImage(view.getContext(), 8)).placeholder(res_id).error(res_id)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            if (logo.startsWith("http")) {
                Glide.with(view.getContext()).load(logo).apply(options).into(view);
            } else {
                logo = imgUrl + "/" + logo;
                Glide.with(view.getContext()).load(logo).apply(options).into(view);
            }
        }
    }

    /**
     * Circular avatar like setHeadLogo, but the local res_id shadows the field, so every call
     * picks a fresh random fallback avatar.
     */
    public static void setLogoHead(ImageView view, String logo, String imgUrl) {
        int res_id = APPUtil.getHeadImg();
        if (TextUtils.isEmpty(logo) || logo.equals("#")){
            view.setImageResource(res_id);
        } else{
            RequestOptions options = RequestOptions.bitmapTransform(new GlideCircleTransform(view.getContext())).placeholder(res_id).error(res_id)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if (logo.startsWith("http")) {
                Glide.with(view.getContext()).load(logo).apply(options).into(view);
            } else {
                logo = imgUrl + "/" + logo;
                Glide.with(view.getContext()).load(logo).apply(options).into(view);
            }
        }
    }

    /**
     * Circular image with resId[type] as the empty-logo image and as Glide's placeholder and error
     * image.
     */
    public static void setLogoHead(int type,ImageView view, String logo, String imgUrl) {
        if (TextUtils.isEmpty(logo) || logo.equals("#")){
            view.setImageResource(resId[type]);
        } else{
            RequestOptions options = RequestOptions.bitmapTransform(new GlideCircleTransform(view.getContext())).placeholder(resId[type]).error(resId[type])
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if (logo.startsWith("http")) {
                Glide.with(view.getContext()).load(logo).apply(options).into(view);
            } else {
                logo = imgUrl + "/" + logo;
                Glide.with(view.getContext()).load(logo).apply(options).into(view);
            }
        }
    }

    /**
     * Rounded image with resId[type] as placeholder and error image; an empty or "#" logo returns
     * without changing the view.
     */
    public static void setLogoRound(int type,ImageView view, String logo,String imgUrl) {
        if (TextUtils.isEmpty(logo) || logo.equals("#")){
            return;
        } else{
            RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundImage(view.getContext(), 8)).placeholder(resId[type]).error(resId[type])
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if (logo.startsWith("http")) {
                Glide.with(view.getContext()).load(logo).apply(options).into(view);
            } else {
                logo = imgUrl + "/" + logo;
                Glide.with(view.getContext()).load(logo).apply(options).into(view);
            }
        }
    }

    //相对路径补全为完整地址，空值返回 "#"
    public static String setHttp(String logo,String url) {
        if (!TextUtils.isEmpty(logo)){
            if (!logo.startsWith("http")) {
                logo = url + "/" + logo;
            }
        } else {
            // The "#" marker is what the image loaders here treat as no picture, so the result can
            // be passed straight to them.
            logo =  "#";
        }
        return logo;
    }

    /**
     * Cycles the three banId backgrounds by position: 0, 3 and 6 share the first, 4 uses the
     * second. A negative position gives a negative index and throws.
     */
    public static void setBankZe(View view, int position) {
        int bank_id = position % banId.length;
        view.setBackgroundResource(banId[bank_id]);
    }

    /**
     * Sums message_num over the list; a null or empty list gives 0, and a message_num that is not
     * an integer string throws NumberFormatException.
     */
    public static int getMessageCount(List<MinbModel> messageModels) {
        int messageCount = 0;
        if (messageModels != null && messageModels.size() > 0){
            for (MinbModel model : messageModels){
                messageCount += Integer.valueOf(model.message_num);
            }
        }
        return messageCount;
    }

    //   type 1/8 保留2位小数，2/9 保留4位小数（8、9 去掉末尾的0）
    //   zerType 为空值时的默认值
    public static String getZerCash(int type, int zerType, String content) {
        // Empty or "null" content takes the zerType default, and a zerType without a case leaves
        // it unchanged; other content is formatted by type, and types other than 1, 2, 8 and 9
        // return it unchanged. The branches mirror getCash(int, int, String), except that here 8
        // and 9 trim zeros while 1 and 2 keep them.
        if (TextUtils.isEmpty(content) || content.equals("null")){
            switch (zerType){
                case 1:
                    content = "0";
                    break;
                case 2:
                    content = "0.00";
                    break;
                case 3:
                    content = "0.0000";
                    break;
                case 4:
                    content = ".00";
                    break;
                case 0:
                    content = "";
                    break;
            }
        } else {
            switch (type){
                case 1:
                case 8:
                    // Fractions longer than four digits are cut to four before %.2f rounds, so
                    // "2.99999" becomes "2.9999" and then "3.00" for type 1, or "3" for type 8
                    // once both zeros and the dot are trimmed.
                    if (content.indexOf(".") != -1 && (content.substring(content.indexOf("."))).length() > 5){
                        content = content.substring(0,content.indexOf(".") + 5);
                    }
                    content = String.format("%.2f",Double.valueOf(content));
                    if (type == 8){
                        for (int i = 0;i < 2;i ++) {
                            String zer = content.substring(content.length() - 1);
                            if (zer.equals("0")) {
                                if (i == 1){
                                    content = content.substring(0, content.length() - 2);
                                } else {
                                    content = content.substring(0, content.length() - 1);
                                }
                            }
                        }
                    }
                    break;
                case 2:
                case 9:
                    // Fractions longer than six digits are cut to six before %.4f; with type 9 up
                    // to four trailing zeros go, the last together with the dot, so 0.25 gives
                    // "0.2500" for type 2 and "0.25" for type 9.
                    if (content.indexOf(".") != -1 && (content.substring(content.indexOf("."))).length() > 7){
                        content = content.substring(0,content.indexOf(".") + 7);
                    }
                    content = String.format("%.4f",Double.valueOf(content));
                    if (type == 9){
                        for (int i = 0;i < 4;i ++) {
                            String zer = content.substring(content.length() - 1);
                            if (zer.equals("0")) {
                                if (i == 3){
                                    content = content.substring(0, content.length() - 2);
                                } else {
                                    content = content.substring(0, content.length() - 1);
                                }
                            }
                        }
                    }
                    break;
            }
        }
        return content;
    }

    //加入购物车动画：缩放并平移
    public static void cartAnim(TextView textCarts, ImageView imageCart) {
        // Shrinks the image from twice to a fifth of its size around its centre over 500 ms while
        // moving it 79 dp left and 353 dp down over 1000 ms; the set does not share one
        // interpolator, and fillAfter keeps the final shrunken, moved state.
        Animation scale = new ScaleAnimation(2.0f, 0.2f, 2.0f, 0.2f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(500);
        scale.setFillAfter(true);
        int[] fromLocation = new int[2];
        int[] toLocation = new int[2];
        imageCart.getLocationInWindow(fromLocation);
        textCarts.getLocationInWindow(toLocation);
        int xDistance = dp2px(textCarts.getContext(), 79);
        int yDistance = dp2px(textCarts.getContext(), 353);

        Animation translateAnimation = new TranslateAnimation(0,-xDistance, 0,yDistance);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatCount(0);

        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scale);
        set.setFillAfter(true);
        set.addAnimation(translateAnimation);
        imageCart.startAnimation(set);
    }

    /**
     * Screenshots the activity window from the decor view's drawing cache and cuts off the status
     * bar, whose height is taken from the top of the visible display frame; the cache is destroyed
     * before returning.
     */
    public static Bitmap cropView(FragmentActivity activity) {
        // 获取屏幕
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bitmap = decorView.getDrawingCache();
        // 获取状态栏高度
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        int screenWidth = activity.getWindowManager().getDefaultDisplay()
                .getWidth();
        int screenHeight = activity.getWindowManager().getDefaultDisplay()
                .getHeight();
        // 去掉状态栏
        Bitmap finalBitmap = Bitmap.createBitmap(bitmap, 0, statusBarHeight,
                screenWidth, screenHeight - statusBarHeight);
        decorView.destroyDrawingCache();
        return finalBitmap;
    }

    /**
     * Type 0 maps JPY, HKD, USD, EUR and GBP to icons 1 to 5; any other code or type returns
     * otoId[0]. code must not be null when type is 0.
     */
    public static int getYotoLogo(int type,String code) {
        int tag = 0;
        if (type == 0){
            if (code.equals("JPY")) {
                tag = 1;
            } else if (code.equals("HKD")) {
                tag = 2;
            }else if (code.equals("USD")) {
                tag = 3;
            }else if (code.equals("EUR")) {
                tag = 4;
            }else if (code.equals("GBP")) {
                tag = 5;
            }
        }
        return otoId[tag];
    }

    /**
     * Type 0 turns a category label into a fixed code string, any label other than the first two
     * taking the last code; type 1 prefixes a supported currency code with its Chinese name and
     * three spaces, so "USD" gives "美元   USD". Unknown values and types pass through unchanged.
     */
    public static String getYotoType(int type,String value) {
        switch (type){
            case 0:
                if (value.equals("机票")){
                    value = "4511";
                }else if (value.equals("团体门票")){
                    value = "4733";
                }else{
                    value = "5311";
                }
                break;
            case 1:
                if (value.equals("JPY")){
                    value = "日元   "+value;
                }else if (value.equals("HKD")){
                    value = "港元   "+value;
                }else if (value.equals("USD")){
                    value = "美元   "+value;
                }else if (value.equals("GBP")){
                    value = "英镑   "+value;
                }else if (value.equals("EUR")){
                    value = "欧元   "+value;
                }
                break;
        }
        return value;
    }

    /**
     * Role ids "3" to "6" select leveId[0] to leveId[3]; any other id, empty included, selects
     * leveId[4]. A null id throws.
     */
    public static void setLevelZe(View view, String role_id) {
        if (role_id.equals("3")){
            view.setBackgroundResource(leveId[0]);
        }else if (role_id.equals("4")){
            view.setBackgroundResource(leveId[1]);
        }else if (role_id.equals("5")){
            view.setBackgroundResource(leveId[2]);
        }else if (role_id.equals("6")){
            view.setBackgroundResource(leveId[3]);
        }else{
            view.setBackgroundResource(leveId[4]);
        }
    }

    /**
     * Sets the benefits text for the same role mapping as the View overload.
     */
    public static void setLevelZe(TextView view, String role_id) {
        if (role_id.equals("3")){
            view.setText("尊享云商社区大团长权益");
        }else if (role_id.equals("4")){
            view.setText("尊享云商区县合伙人权益");
        }else if (role_id.equals("5")){
            view.setText("尊享云商城市合伙人权益");
        }else if (role_id.equals("6")){
            view.setText("尊享云商全球合伙人权益");
        }else{
            view.setText("尊享云商社区团长权益");
        }
    }

    //  等级一致且已提示时返回 false，等级一致时返回 null，否则返回 true
    public static Boolean setLevelOn(View view, View tipsView, TextView textView, String roleId, String levelId, String tips) {
       // Both indicators are hidden first so that at most one of them is visible afterwards. The
       // result is a Boolean that may be null, so a caller that unboxes it to boolean must check
       // for null first.
       Boolean isClick = true;
       tipsView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
       if (roleId.equals(levelId)){//一致
           view.setBackgroundResource(levaId[1]);
           // A tips value of exactly "0" shows the tip image levaId[0] and returns false; anything
           // else, empty included, shows the upgrade text for levelId and returns null.
           if (!TextUtils.isEmpty(tips) && tips.equals("0")){
               tipsView.setVisibility(View.VISIBLE);
               tipsView.setBackgroundResource(levaId[0]);
               isClick = false;
           }else{
               textView.setVisibility(View.VISIBLE);
               if (levelId.equals("3")){
                   textView.setText(leveDa[0]);
               }else if (levelId.equals("4")){
                   textView.setText(leveDa[1]);
               }else if (levelId.equals("5")){
                   textView.setText(leveDa[2]);
               }else if (levelId.equals("6")){
                   textView.setText(leveDa[3]);
               }else{
                   textView.setText(leveDa[4]);
               }
               isClick = null;
           }
       }else{
           // A differing level shows the tip view with the image for levelId: "3" to "6" use
           // levaId[3] to levaId[6], any other uses levaId[7]; the result stays true.
           tipsView.setVisibility(View.VISIBLE);
           view.setBackgroundResource(levaId[2]);
           if (levelId.equals("3")){
               tipsView.setBackgroundResource(levaId[3]);
           }else if (levelId.equals("4")){
               tipsView.setBackgroundResource(levaId[4]);
           }else if (levelId.equals("5")){
               tipsView.setBackgroundResource(levaId[5]);
           }else if (levelId.equals("6")){
               tipsView.setBackgroundResource(levaId[6]);
           }else{
               tipsView.setBackgroundResource(levaId[7]);
           }
       }

       return isClick;
    }

    /**
     * Builds one ticker line from each model as name, "用户兑换了", goods name, with three spaces
     * between entries and none after the last; getName type 0 keeps the name unchanged, and
     * zerType 0 turns an empty or "null" name into "". An empty list gives "".
     */
    public static String getRentNews(List<RentModel> rentModels) {
        String content = "";
        for (int i = 0;i < rentModels.size();i ++){
            RentModel model = rentModels.get(i);
            if (i == rentModels.size() - 1) {
                content = content + getName(0,0, model.buyer_name) + "用户兑换了"+model.goods_name;
            } else {
                content = content + getName(0,0, model.buyer_name) + "用户兑换了"+model.goods_name + "   ";
            }
        }
        return content;
    }

    /**
     *
     * @param num 充值额度
     * @param value 兑换多少人民币一个USDT
     * @return 实际充值人民币
     */
    public static String getRateCash(String num, String value) {
        // Multiplies num by value, subtracts a fixed 2.0, and shows at most four decimals with
        // trailing zeros trimmed: "100" at "7" gives 698.0, shown as "698". An empty value returns
        // "0", but an empty num with a value set throws NumberFormatException.
        if (!TextUtils.isEmpty(value)){
            double rent = Double.valueOf(num);
            double rate = Double.valueOf(value);
            double cost = rent * rate-2.0;
            return getCash(2,1,cost+"");
        }else{
            return "0";
        }
    }

    /**
     * Reads a text asset line by line and joins the lines without separators, using the platform
     * default charset; the reader is closed in finally, and any IOException gives "".
     */
    public static String getAreaJson(Context context, String local) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(assetManager.open(local)));
            try {
                String line;
                while ((line = br.readLine()) != null) {
                    stringBuilder.append(line);
                }
            } finally {
                br.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return stringBuilder.toString();
    }

    public static String setZerCash(int type, String content,String zerCash) {//根据单位处理好值
        // Type 0 scales content by 100 and shows at most two decimals with zeros trimmed: "0.35"
        // gives 35.0, shown as "35". Any other type returns zerCash unchanged.
        if (type == 0){
            double rate = Double.valueOf(content);
            zerCash = getCash(1, 1, rate * 100 + "");
        }
        return zerCash;
    }

    /**
     * Points become money as interal / rentM, rounded to two decimals; what remains of amount
     * after that is returned with zeros trimmed, or "0" when the points cover it all. With interal
     * "3", rentM 0.3 and amount 25.5, 10.00 is covered and "15.5" remains.
     */
    public static String setZerCash(StoreModel storeModel,double rentM) {//内购产品补数
        double apply = getCash(Double.valueOf(storeModel.interal)/rentM+"");
        double price = storeModel.amount;
        String zerCash = "0";
        if (price - apply > 0){
            zerCash = getCash(1,1,(price - apply)+"");
        }
        return zerCash;
    }

    /**
     * Returns only the freight: the first unit costs first_price and each further unit step_price,
     * taking region-specific prices from getFareModel when cod matches. Quantity 3 with prices
     * "10" and "2" gives 10 + 2 × 2, shown as "14"; a quantity of 0 is charged first_price alone.
     */
    public static String setTwoCash(StoreModel storeModel,FreightModel fareModel,String cod) {//正常产品下单
        int number = Integer.valueOf(storeModel.quantity);;
        if (number > 0) number = number - 1;
        FreightModel mode = getFareModel(fareModel,cod);
        double feel = Double.valueOf(mode.first_price);
        double send = Double.valueOf(mode.step_price);
        double fare = feel + send * number;
        double cash = 0;
        return getCash(1,1,cash+fare+"");
    }

    /**
     * Amount due: product amount plus freight, worked out as in setTwoCash, minus cash and minus
     * the money value of the points, interal / rentM rounded to two decimals; zero or less gives
     * "0".
     */
    public static String setOneCash(StoreModel storeModel,FreightModel fareModel,double cash,double rentM,String cod) {//内购产品补数
        int number = Integer.valueOf(storeModel.quantity);;
        double rent = Double.valueOf(storeModel.interal)/rentM;
        if (number > 0) number = number - 1;
        FreightModel mode = getFareModel(fareModel,cod);;
        double feel = Double.valueOf(mode.first_price);
        double send = Double.valueOf(mode.step_price);
        double fare = feel + send * number;
        double price = storeModel.amount+fare-cash-getCash(rent+"");
        String zerCash = "0";
        if (price > 0){
            zerCash = getCash(1,1,price+"");
        }
        return zerCash;
    }

    /**
     * Returns region freight when cod names a region in cod_regions_price, else fareModel; empty
     * cod or no region prices also give fareModel. cod may list comma-separated regions, tried in
     * order until one has a non-empty price. That price entry is comma-separated too, and its
     * second and third fields become first_price and step_price of a new model whose other fields
     * keep their defaults. A failed cast or a short entry is logged and gives fareModel.
     */
    private static FreightModel getFareModel(FreightModel fareModel,String cod) {
        FreightModel model = fareModel;
        if (TextUtils.isEmpty(cod) || fareModel.cod_regions_price == null) return model;
        try {
            Map<String, String> price = (Map<String, String>) fareModel.cod_regions_price;
            model = new FreightModel();
            String zer = "";
            if (cod.indexOf(",") != -1){
                String[] region = cod.split(",");
                for (int i = 0;i < region.length;i ++){
                    Set<String> keys = price.keySet();
                    for (String key : keys){
                        if (key.equals(region[i])){
                            zer = price.get(key);
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(zer)) break;
                }
                if (TextUtils.isEmpty(zer)) return fareModel;
                String[] three = zer.split(",");
                model.first_price = three[1];
                model.step_price = three[2];
            } else {
                Set<String> keys = price.keySet();
                for (String key : keys){
                    if (key.equals(cod)){
                        zer = price.get(key);
                        break;
                    }
                }
                if (TextUtils.isEmpty(zer)) return fareModel;
                String[] three = zer.split(",");
                model.first_price = three[1];
                model.step_price = three[2];
            }
        } catch (Exception e){
            model = fareModel;
            Log.e("errorMsg","数据有误");
        }
        return model;
    }

    /**
     * Type 0 maps payway codes "4", "11", "17", "16", "5", "19", "3" and "2" to icons 1 to 8;
     * anything else returns renId[0].
     */
    public static int getRent(int type, String payway) {
        int id = 0;
        if (type == 0){
            if (payway.equals("4")) {
                id = 1;
            } else if (payway.equals("11")) {
                id = 2;
            }else if (payway.equals("17")) {
                id = 3;
            }else if (payway.equals("16")) {
                id = 4;
            }else if (payway.equals("5")) {
                id = 5;
            }else if (payway.equals("19")) {
                id = 6;
            }else if (payway.equals("3")) {
                id = 7;
            }else if (payway.equals("2")) {
                id = 8;
            }
        }
        return renId[id];
    }

    //两位随机数 00-98
    public static String zerRandom() {
        // nextInt(99) excludes 99, and %02d pads single digits, so 7 becomes "07".
        int random = new Random().nextInt(99);
        return String.format("%02d", random);
    }

    // ---- helpers the wallet screens call (written from their callers) ----

    //金额: getCash(type, 2, content)，空值为 0.00
    public static String getCash(int type, String content) {
        return getCash(type, 2, content);
    }

    //积分 (DNI/EOO) 数量：最多 4 位小数，空值为 0
    public static String getIntegral(String content) {
        return getCash(2, 1, content);
    }

    //EOO 数量，同 getCash 的 4 位小数格式
    public static String getEoos(int type, int zerType, String content) {
        return getCash(type == 0 ? 2 : type, zerType, content);
    }

    //手机号打码: type 1 -> 138****0001 (getName 5)，否则按 getName 2
    public static String getPhone(int type, int zerType, String phone) {
        // zerType 2 is passed on as getName's placeholder 6 ("000****0000") and other zerTypes
        // unchanged; type 1 needs at least 8 characters, otherwise the placeholder is used.
        return getName(type == 1 ? 5 : 2, zerType == 2 ? 6 : zerType, phone);
    }

    //手机号是否有效
    public static boolean getPhoneNumberValid(String phone) {
        return isPhoneValid(phone);
    }

    //密码是否有效: 6位以上
    public static boolean isPasswordValid(String text) {
        return isPassValid(text);
    }

    //带符号的数值: plus 为 true 时加 "+"
    public static String getPlus(boolean plus, String content) {
        // Empty or "null" content gives an empty string with no sign at all.
        if (TextUtils.isEmpty(content) || content.equals("null")) {
            return "";
        }
        return plus ? "+" + content : content;
    }

    //兑换播报，同 getRentNews
    public static String getEoosNews(List<EoosModel> eoosModels) {
        String content = "";
        for (int i = 0;i < eoosModels.size();i ++){
            EoosModel model = eoosModels.get(i);
            content = content + getName(0,0, model.buyer_name) + "用户兑换了" + model.goods_name;
            if (i < eoosModels.size() - 1) {
                content = content + "   ";
            }
        }
        return content;
    }
}
