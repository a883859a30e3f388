/*
 * Launches the PictureSelector gallery or camera for images, videos or both, with Glide loading
 * the images. Each entry point comes in two forms. One hands the picked media to an
 * OnResultCallbackListener. The other starts with a request code, so the media return through the
 * Activity's result and are read with getResultData. The integer constants choose the media mode:
 * a when on them builds a mode-specific selector model, and shared options are then chained onto
 * it before launch.
 */
package com.draneria.base.utils

import android.app.Activity
import androidx.core.content.ContextCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.draneria.base.R
import com.draneria.utils.ScreenUtils
import android.content.Intent

/**
 * 图片和视频
 */
const val pictureAll = 3

/**
 * 图片
 */
const val pictureImg = 1

/**
 * 视频
 */
const val pictureVideo = 2
//========================================Activity======================================
/**
 * 拍摄
 * @param activity Activity
 * @param listener OnResultCallbackListener<LocalMedia>
 */
fun takePhoto(
    activity: Activity,
    gallery: Int,
    listener: OnResultCallbackListener<LocalMedia>,
    data: List<LocalMedia>?,//选中的数据
    isGif: Boolean = false,// 是否开启gif
    isCamera: Boolean = true,//是否开启相机，图片类型才有
    maxSelectNum: Int = 9,//最大图片数量
    maxVideoSelectNum: Int = 9,//最大视频数量
    isCrop: Boolean = false ,//是否开启圆形裁剪
    isEnableCrop: Boolean = false//　是否开启裁剪
){
    val pictureSelector = PictureSelector.create(activity)
    // Only 1 and 2 have their own branches. pictureAll (3), and any other value such as 0, fall to
    // the else branch, which shows all media but filters them to JPEG, PNG and MP4.
    val model = when (gallery) {
        //图片
        pictureImg -> {
            // The fixed 1:1 ratio meets the condition stated in the circle-crop comment below.
            // isGif and the crop options are set only in this image branch.
            pictureSelector.openGallery(PictureMimeType.ofImage())
                .isGif(isGif)
                .isEnableCrop(isEnableCrop)// 是否裁剪
                .withAspectRatio(1, 1)
                .circleDimmedLayer(isCrop)// 开启圆形裁剪功能，默认false; 注：是否满足圆形的 aspect_ratio_x/aspect_ratio_y =1
                .showCropFrame(false)//是否显示裁剪框
                .showCropGrid(false)//是否显示网格线
                .setCircleDimmedBorderColor(ContextCompat.getColor(activity, R.color.white))
                .setCircleStrokeWidth(ScreenUtils.dp2px(2F))
                .setCropDimmedColor(ContextCompat.getColor(activity,R.color.color_25_black))//裁剪外部颜色
                .rotateEnabled(false)// 裁剪框是否可拖拽(图片自己拖拽旋转)
        }
        //视频
        pictureVideo -> pictureSelector.openGallery(PictureMimeType.ofVideo())
            .queryMimeTypeConditions("video/mp4")
            .bindCustomPlayVideoCallback(PicturePlayerVideo(activity))
        //全部
        else -> pictureSelector.openGallery(PictureMimeType.ofAll())
            .queryMimeTypeConditions("image/jpeg", "image/png", "video/mp4")
    }
    // These shared settings apply to every branch, so the camera entry, the preselected data and
    // both limits hold in all modes. The result goes to the listener instead of through a request
    // code.
    model.imageEngine(GlideEngine.createGlideEngine())
        .selectionData(data)
        .isCamera(isCamera)// 是否开启相机，图片类型才有
        .maxSelectNum(maxSelectNum)//最大图片数量
        .maxVideoSelectNum(maxVideoSelectNum)//最大视频数量
        .forResult(listener)
}

/**
 * 拍摄
 * @param activity Activity
 * @param result 启动返回code
 */
fun takePhoto(
    activity: Activity,
    gallery: Int,
    result: Int,
    data: List<LocalMedia>?,//选中的数据
    isGif: Boolean = false,// 是否开启gif
    isCamera: Boolean = true,//是否开启相机，图片类型才有
    maxSelectNum: Int = 9,//最大图片数量
    maxVideoSelectNum: Int = 9,//最大视频数量
    isWithVideoImage: Boolean = false,//视频时否显示图片
    isCrop: Boolean = false ,//是否开启圆形裁剪
    isEnableCrop: Boolean = false//　是否开启裁剪
){
    // This request-code form returns the picks to the Activity's result callback, where
    // getResultData reads them back out of the Intent.
    val pictureSelector = PictureSelector.create(activity)
    val model = when (gallery) {
        //图片
        pictureImg -> {
            // Unlike the listener version, this branch colours the circle border the same as the
            // dimmed area. It also makes no frame or grid calls.
            pictureSelector.openGallery(PictureMimeType.ofImage())
                .isGif(isGif)
                .selectionData(data)
                .withAspectRatio(1, 1)
                .isEnableCrop(isEnableCrop)
                .circleDimmedLayer(isCrop)// 开启圆形裁剪功能，默认false; 注：是否满足圆形的 aspect_ratio_x/aspect_ratio_y =1
                .setCropDimmedColor(ContextCompat.getColor(activity,R.color.color_25_black))//裁剪外部颜色
                .setCircleDimmedBorderColor(ContextCompat.getColor(activity, R.color.color_25_black))
                .rotateEnabled(false)// 裁剪框是否可拖拽(图片自己拖拽旋转)
        }
        //视频
        pictureVideo -> pictureSelector.openGallery(PictureMimeType.ofVideo())
            .queryMimeTypeConditions("video/mp4")
            .bindCustomPlayVideoCallback(PicturePlayerVideo(activity))
        //全部
        else -> pictureSelector.openGallery(PictureMimeType.ofAll())
            .queryMimeTypeConditions("image/jpeg", "image/png", "video/mp4")
    }
    // This form additionally passes isWithVideoImage, then launches with the request code.
    model.imageEngine(GlideEngine.createGlideEngine())
        .selectionData(data)
        .isCamera(isCamera)
        .isWithVideoImage(isWithVideoImage)// 视频时是否显示图片
        .maxSelectNum(maxSelectNum)
        .maxVideoSelectNum(maxVideoSelectNum)
        .forResult(result)
}

//================================Camera==================================================

/**
 * 使用相机
 * @param activity Activity
 * @param gallery 打开类型
 * @param listener 返回的数据
 * @param recordVideoSecond Int
 */
fun takeCamera(activity: Activity, gallery: Int, listener: OnResultCallbackListener<LocalMedia>, recordVideoSecond:Int = 180){
    // Opens the camera directly without a gallery. Any gallery value other than pictureVideo,
    // pictureAll included, takes photos. recordVideoSecond, 180 by default, reaches only the video
    // branch.
    val model =
        when (gallery) {
            //图片
            pictureImg -> PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
            //视频
            pictureVideo -> PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo())
                .recordVideoSecond(recordVideoSecond)// 录制视频秒数
            else -> PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
        }
    // No selection data or count limits are set for camera capture, only the image engine.
    model.imageEngine(GlideEngine.createGlideEngine())
        .forResult(listener)
}

/**
 * 使用相机
 * @param activity Activity
 * @param gallery 打开类型
 * @param result 启动返回code
 * @param recordVideoSecond Int
 */
fun takeCamera(activity: Activity, gallery: Int, result: Int, recordVideoSecond: Int = 180){
    // Uses the same mode choice as the listener version, but the captured media return to the
    // Activity's result under this request code.
    val model =
        when (gallery) {
            //图片
            pictureImg -> PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
            //视频
            pictureVideo -> PictureSelector.create(activity).openCamera(PictureMimeType.ofVideo())
                .recordVideoSecond(recordVideoSecond)// 录制视频秒数
            else -> PictureSelector.create(activity).openCamera(PictureMimeType.ofImage())
        }
    model.imageEngine(GlideEngine.createGlideEngine())
        .forResult(result)
}

/**
 * Pairs with the request-code variants above. Pass it the Intent received in the Activity's result
 * callback to get the picked or captured media list.
 */
fun getResultData(data: Intent?): MutableList<LocalMedia> = PictureSelector.obtainMultipleResult(data)
