package app.filter.options;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Thin wrappers around PictureSelector. Results come back to the activity's onActivityResult with
 * the given code.
 */
public class PictureSelectHelper {
  /**
   * 图片选择器
   */
  public static void openImageSelector(Activity context, int count, List<LocalMedia> mediaList, int code) {
    PictureSelector.create(context)
      .openGallery(PictureMimeType.ofImage())
      .maxSelectNum(count)// 最大图片选择数量 int
      .imageSpanCount(4)// 每行显示个数 int
      .selectionMode(count == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
      .previewImage(true)// 是否可预览图片 true or false
      .previewVideo(true)// 是否可预览视频 true or false
      .enablePreviewAudio(true) // 是否可播放音频 true or false
      .isCamera(true)// 是否显示拍照按钮 true or false
      .isZoomAnim(true)// 图片列表点击 缩放效果
      .enableCrop(false)// 是否裁剪 true or false
      .compress(true)// 是否压缩 true or false
      .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
      .isGif(false)// 是否显示gif图片 true or false
      .selectionMedia(mediaList)// 是否传入已选图片 List<LocalMedia> list
      .minimumCompressSize(1024)// 小于1024kb的图片不压缩
      .cropWH(1, 1)// 裁剪宽高比，设置如果大于图片本身宽高则无效 int
      .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
      .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
      .forResult(code);
    //结果回调onActivityResult code
  }

  /**
   * 视频选择器
   */
  public static void openVideoSelector(Activity context, int count, List<LocalMedia> mediaList, int code) {
    // The picker is in single mode, so only one video can be chosen even when count is larger.
    PictureSelector.create(context)
      .openGallery(PictureMimeType.ofVideo())
      .maxSelectNum(count)// 最大图片选择数量 int
      .minSelectNum(1)// 最小选择数量 int
      .imageSpanCount(4)// 每行显示个数 int
      .selectionMode(PictureConfig.SINGLE)
      .previewImage(true)// 是否可预览图片 true or false
      .previewVideo(true)// 是否可预览视频 true or false
      .enablePreviewAudio(true) // 是否可播放音频 true or false
      .isCamera(true)// 是否显示拍照按钮 true or false
      .isZoomAnim(true)// 图片列表点击 缩放效果
      .enableCrop(false)// 是否裁剪 true or false
      .compress(false)// 是否压缩 true or false
      .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
      .isGif(false)// 是否显示gif图片 true or false
      .selectionMedia(mediaList)// 是否传入已选图片 List<LocalMedia> list
      .minimumCompressSize(100)// 小于100kb的图片不压缩
      .videoMaxSecond(30)//显示多少秒以内的视频or音频也可适用 int
      .recordVideoSecond(30)//录制视频秒数 int
      .forResult(code);
  }
}
