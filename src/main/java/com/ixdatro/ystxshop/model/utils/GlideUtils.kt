/*
 * Loads remote images into ImageViews through Glide, each with a placeholder and error drawable,
 * high priority and a cross-fade. Every loader that takes a value treats null, empty or "#" as no
 * image. The set* loaders then show their fallback drawable, while loadImage and loadCircleImage
 * leave the view untouched. A value starting with "http" is loaded as given; any other value is
 * appended to site_url after a slash. The fallback comes from resId by index, from a
 * caller-supplied resource, or from a random headId avatar, and the circle variants add
 * CircleCrop.
 */
package com.ixdatro.ystxshop.model.utils

import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.ixdatro.ystxshop.R
import java.util.Random

/**
 * 功能：加载图片工具包
 */
object GlideUtils {

    /**
     * Twelve default avatars. getHeadImg picks one at random on every setCirclePhoto call, so the
     * same empty value can show a different avatar each time it is bound.
     */
    private val headId = intArrayOf(R.mipmap.ic_head_ia,R.mipmap.ic_head_ib,R.mipmap.ic_head_ic
            , R.mipmap.ic_head_id,R.mipmap.ic_head_ie,R.mipmap.ic_head_if
            , R.mipmap.ic_head_ig,R.mipmap.ic_head_ih,R.mipmap.ic_head_ii
            , R.mipmap.ic_head_ij,R.mipmap.ic_head_ik,R.mipmap.ic_head_il)

    /**
     * Indexed by the which argument of setImage and setPhoto, so which must be 0, 1 or 2. Any
     * other value throws ArrayIndexOutOfBoundsException before loading starts.
     */
    private val resId = intArrayOf(0,R.mipmap.ic_rect_ga,R.mipmap.ic_store_ia)

    //加载图片
    fun setImage(which:Int,logo: ImageView, value: String?,site_url: String) {
        // Returns without touching the view, so a view whose value is missing keeps whatever
        // drawable it already had.
        if (TextUtils.isEmpty(value) || value == "#") return
        val options = RequestOptions()
                .placeholder(resId[which])
                .error(resId[which])
                .priority(Priority.HIGH)
        // isEmpty returned false, so value is non-null here. "https" also matches the prefix. For
        // example, value "img/a.png" with site_url "S" loads "S/img/a.png".
        if (value!!.startsWith("http")) {
            Glide.with(logo.context)
                    .load(value)
                    .apply(options)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(logo)
        } else {
            Glide.with(logo.context)
                    .load(site_url + "/" + value)
                    .apply(options)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(logo)
        }
    }

    //加载图片
    fun setPhoto(which:Int,logo: ImageView, value: String?,site_url: String) {
        // Unlike setImage, a missing value puts the fallback straight into the view, replacing any
        // earlier image.
        if (TextUtils.isEmpty(value) || value == "#") {
            logo.setImageResource(resId[which])
            return
        }
        val options = RequestOptions()
                .placeholder(resId[which])
                .error(resId[which])
                .priority(Priority.HIGH)
        if (value!!.startsWith("http")) {
            Glide.with(logo.context)
                    .load(value)
                    .apply(options)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(logo)
        } else {
            Glide.with(logo.context)
                    .load(site_url + "/" + value)
                    .apply(options)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(logo)
        }
    }

    //加载图片
    fun setCirclePhoto(logo: ImageView, value: String?,site_url: String) {
        // The avatar is picked once before the empty check, so the direct fallback, placeholder
        // and error image are the same avatar within one call.
        val headImg = getHeadImg()
        if (TextUtils.isEmpty(value) || value == "#") {
            logo.setImageResource(headImg)
            return
        }
        val options = RequestOptions()
                .placeholder(headImg)
                .error(headImg)
                .priority(Priority.HIGH)
                .transform(CircleCrop())
        if (value!!.startsWith("http")) {
            Glide.with(logo.context)
                    .load(value)
                    .apply(options)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(logo)
        } else {
            Glide.with(logo.context)
                    .load(site_url + "/" + value)
                    .apply(options)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(logo)
        }
    }

    //加载图片
    fun loadImage(logo: ImageView, value: String?, resId: Int,site_url: String) {
        // The caller passes the fallback resource itself instead of an index. As with setImage, a
        // missing value leaves the view unchanged.
        if (TextUtils.isEmpty(value) || value == "#") return
        val options = RequestOptions()
                .placeholder(resId)
                .error(resId)
                .priority(Priority.HIGH)
        if (value!!.startsWith("http")) {
            Glide.with(logo.context)
                    .load(value)
                    .apply(options)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(logo)
        } else {
            Glide.with(logo.context)
                    .load(site_url+"/"+value)
                    .apply(options)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(logo)
        }
    }

    //加载图片, url already joined to the site's address
    fun loadImage(url: String, logo: ImageView, resId: Int) {
        // There is no empty or "#" check and no site_url join here. The url is loaded exactly as
        // passed, so it must already be a full address.
        val options = RequestOptions()
                .placeholder(resId)
                .error(resId)
                .priority(Priority.HIGH)
        Glide.with(logo.context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions().crossFade())
                .into(logo)
    }

    //加载图片
    fun loadCircleImage(logo: ImageView, value: String?, resId: Int,site_url: String) {
        // Circle variant of the resource-taking loadImage. It uses the caller's fallback, not a
        // random avatar, and a missing value leaves the view unchanged.
        if (TextUtils.isEmpty(value) || value == "#") return
        val options = RequestOptions()
                .placeholder(resId)
                .error(resId)
                .priority(Priority.HIGH)
                .transform(CircleCrop())
        if (value!!.startsWith("http")) {
            Glide.with(logo.context)
                    .load(value)
                    .apply(options)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(logo)
        } else {
            Glide.with(logo.context)
                    .load(site_url+"/"+value)
                    .apply(options)
                    .transition(DrawableTransitionOptions().crossFade())
                    .into(logo)
        }
    }

    private fun getHeadImg():Int{
        // nextInt(headId.size) returns 0 through 11 for the twelve entries.
        val nextInt = Random().nextInt(headId.size)
        val where= if (nextInt >= headId.size) headId.size-1 else nextInt
        return headId[where]
    }

}
