/*
 * Runs a screen that does face recognition with two cameras, one visible-light (RGB) and one
 * infrared (IR). initView loads the settings and the per-model camera config, then initCamera
 * hooks each preview surface so its camera opens when the surface is created, starts previewing
 * when the surface changes and is released when the surface is destroyed. The IR callback keeps
 * only its latest processed frame in mInfraredByteBuffer. The RGB callback pairs each RGB frame
 * with that stored IR frame and passes both through onPreviewFrame to BinocularSingle. The crop
 * size is worked out once from the masking view and shared by both callbacks, and EventBus events
 * arriving between onStart and onStop switch the screen, IR light, LED and previews.
 */
package com.brivitro.attendance.component;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.brivitro.attendance.base.Const;
import com.brivitro.attendance.base.core.BaseActivity;
import com.brivitro.attendance.base.core.BaseViewModel;
import com.brivitro.attendance.base.core.DataBindingConfig;
import com.brivitro.attendance.base.widget.CameraExceptionDialog;
import com.brivitro.attendance.component.devices.DevicesManager;
import com.brivitro.attendance.component.devices.event.IRInductionEvent;
import com.brivitro.attendance.component.enums.CameraIdentifyConfig;
import com.brivitro.attendance.component.home.BR;
import com.brivitro.attendance.component.home.R;
import com.brivitro.attendance.component.home.databinding.ActivityBinocularBinding;
import com.brivitro.attendance.component.sensetime.core.BinocularSingle;
import com.brivitro.attendance.component.sensetime.util.ImageUtils;
import com.brivitro.attendance.component.sp.model.camera.FaceQualityConfig;
import com.brivitro.attendance.component.sp.model.camera.Settings;
import com.brivitro.attendance.component.utils.LuminanceAnalysisUtils;
import com.brivitro.attendance.component.utils.XLog;
import com.brivitro.attendance.component.vm.FaceViewModel;
import com.brivitro.attendance.component.widget.FaceOverlayView;
import com.brivitro.attendance.component.widget.LandmarksSurfaceView;
import com.brivitro.tinyset.TinySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 双目人脸识别抽象类
 */
public abstract class AbsCameraActivity<VM extends BaseViewModel, DB extends ViewDataBinding> extends BaseActivity<FaceViewModel, ActivityBinocularBinding> {

    private final String TAG = "SSID双目人脸识别";
    private Camera mRgbSenseCamera;
    private Camera mInfraredSenseCamera;
    private SurfaceView mRgbSenseCameraPreview;//可见光相机预览
    private SurfaceView mInfraredSenseCameraPreview;//红外相机的预览
    /**
     * Latest IR frame after cropping and rotation, written by the IR callback and read by the RGB
     * callback; it stays null until the first IR frame, so recognition cannot start before then.
     */
    private byte[] mInfraredByteBuffer;
    private CameraExceptionDialog mCameraExceptionDialog;
    LandmarksSurfaceView mIRLandmarksSurfaceView;
    protected FaceOverlayView mFaceOverlayView;
    public Settings settings;
    public FaceQualityConfig mQualityConfig;
    public ImageView mImgRGBFace;
    /**
     * Crop size in pixels; the int defaults mean both fields start at 0 until getNV21CroppingScale
     * fills them on its first use.
     */
    private int croppingWidth;
    private int croppingHeight = 0;
    /**
     * Holds the default config only until initView replaces it with the one chosen by Build.MODEL,
     * which sets the camera ids and orientations.
     */
    public CameraIdentifyConfig config = CameraIdentifyConfig.DEFAULT;
    /**
     * State that was last applied to the devices; it starts true, so a first event that reports
     * true changes nothing.
     */
    private boolean mIRBodyInduction = true;

    @Override
    protected DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.activity_binocular, BR.vm, mViewModel);
    }

    @Override
    public void initView() {
        // Settings must be loaded before initCamera, because both preview callbacks read them on
        // every frame.
        settings = TinySet.get(Settings.class);
        mQualityConfig = TinySet.get(FaceQualityConfig.class);
        config = CameraIdentifyConfig.getConfig(Build.MODEL);
        mViewModel.init(this);

        mRgbSenseCameraPreview = findViewById(R.id.face_rgb_camera_preview);
        mInfraredSenseCameraPreview = findViewById(R.id.infrared_camera_preview);
        mIRLandmarksSurfaceView = findViewById(R.id.irLandmarksSurfaceView);
        mFaceOverlayView = findViewById(R.id.faceOverlayView);
        mImgRGBFace = findViewById(R.id.face_img);

        mInfraredSenseCameraPreview.setVisibility(View.VISIBLE);
        initCamera();
    }

    protected void initCamera() {
        // Each camera opens only once its surface exists, so the preview display can be attached
        // to it; surfaceChanged then starts the preview, and runs again after every resize.
        mRgbSenseCameraPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                mRgbSenseCamera = buildCamera(config.getRGBcameraId(), holder, createRGBPreviewCallback());
                if (mRgbSenseCamera == null) {
                    // On failure the shared dialog is shown, and its button closes the activity.
                    showCameraOpenExceptionDialog();
                } else {
                    mRgbSenseCamera.setDisplayOrientation(config.getRgbPreviewOrientation());
                }
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mRgbSenseCamera != null) mRgbSenseCamera.startPreview();
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mRgbSenseCamera != null) {
                    mRgbSenseCamera.stopPreview();
                    // The callback is cleared before release so that no frame is delivered to a
                    // released camera; nulling the field also stops onDestroy from releasing it a
                    // second time.
                    mRgbSenseCamera.setPreviewCallback(null);
                    mRgbSenseCamera.release();
                    mRgbSenseCamera = null;
                }
            }
        });

        // Same life cycle as the RGB surface, but with the IR camera id, orientation and callback.
        mInfraredSenseCameraPreview.getHolder().addCallback(new SurfaceHolder.Callback() {
            public void surfaceCreated(SurfaceHolder holder) {
                mInfraredSenseCamera = buildCamera(config.getNIRcameraId(), holder, createIRPreviewCallback());
                if (mInfraredSenseCamera == null) {
                    showCameraOpenExceptionDialog();
                } else {
                    mInfraredSenseCamera.setDisplayOrientation(config.getNirPreviewOrientation());
                }
            }

            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mInfraredSenseCamera != null) mInfraredSenseCamera.startPreview();
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mInfraredSenseCamera != null) {
                    mInfraredSenseCamera.stopPreview();
                    mInfraredSenseCamera.setPreviewCallback(null);
                    mInfraredSenseCamera.release();
                    mInfraredSenseCamera = null;
                }
            }

        });
    }

    /**
     * Opens the camera, sets a fixed preview size in NV21 format, attaches the surface and
     * registers a buffered callback; frames arrive only while a queued buffer is free.
     */
    private Camera buildCamera(int cameraId, SurfaceHolder surfaceHolder, Camera.PreviewCallback callback) {
        Camera camera = null;
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(Const.CAMERA_PREVIEW_WIDTH, Const.CAMERA_PREVIEW_HEIGHT);
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            camera.setPreviewDisplay(surfaceHolder);
            camera.setPreviewCallbackWithBuffer(callback);
            // NV21 stores a full-size Y plane plus interleaved VU at a quarter size, so it needs
            // width*height*3/2 bytes; a 640x480 preview would need 460800. Only this one buffer is
            // queued, so each callback must hand it back.
            camera.addCallbackBuffer(new byte[Const.CAMERA_PREVIEW_WIDTH * Const.CAMERA_PREVIEW_HEIGHT * 3 / 2]);
        } catch (Exception e) {
            e.printStackTrace();
            if (camera != null) {
                camera.release();
            }
            return null;
        }
        return camera;
    }

    private Camera.PreviewCallback createRGBPreviewCallback() {
        return (frame, camera) -> {
            LuminanceAnalysisUtils.analysis(frame);
            // The buffer is re-queued at once so the next frame can arrive; this frame goes on as
            // a copy, which cropping and recognition read later. Luminance analysis runs on every
            // frame, even while recognition is paused.
            byte[] buffer = frame;
            frame = frame.clone();
            camera.addCallbackBuffer(buffer);
            // While recognition is paused the frame is dropped only after its buffer has been
            // re-queued and its luminance analysed.
            if (!mViewModel.startDiscern){
                Log.d(TAG, "暂停识别");
                return;
            }
            // On the three listed board models, with the zone setting on, the frame is cut to the
            // centre crop; after that, croppingWidth and croppingHeight give the frame's size.
            if (settings.hasShowZone) {
                switch (Build.MODEL) {
                    case "rk3568_r":
                    case "RK3399-F":
                    case "rk3399-all":
                        frame = getNV21CroppingScale(frame);
                        break;
                    default:
                        break;
                }
            }
            //显示可见光预览画面
            if (settings.hasOpenRealCameraPreview) {
                // The bitmap size has to match the frame: the crop size when the zone is shown,
                // otherwise the full preview size.
                Bitmap bitmap = ImageUtils.nv21ToBitmap2(getApplicationContext(), frame, settings.hasShowZone ? croppingWidth : Const.CAMERA_PREVIEW_WIDTH, settings.hasShowZone ? croppingHeight : Const.CAMERA_PREVIEW_HEIGHT);
                mImgRGBFace.setImageBitmap(bitmap);
            }
            // Each RGB frame is paired with the most recent IR frame, not with one captured at the
            // same moment; nothing reaches recognition until an IR frame exists.
            if (frame != null && mInfraredByteBuffer != null) {
                onPreviewFrame(frame, mInfraredByteBuffer, camera);
            }
        };
    }

    private Camera.PreviewCallback createIRPreviewCallback() {
        return (irFrame, camera) -> {
            // Kept as a copy, since the camera refills its buffer while RGB frames still read it.
            byte[] buffer = irFrame;
            irFrame = irFrame.clone();
            camera.addCallbackBuffer(buffer);
            if (settings.hasShowZone) {
                switch (Build.MODEL) {
                    case "rk3568_r":
                    case "RK3399-F":
                    case "rk3399-all":
                        irFrame = getNV21CroppingScale(irFrame);
                        break;
                    default:
                        break;
                }
            }
            // IR post-processing depends on the model. One model rotates the frame by
            // outputNirOrientation, using the crop-aware rotation when the zone is shown. A second
            // model always rotates the full frame. All other models store the frame unchanged.
            if ("RK3399-F".equals(Build.MODEL)) {
                if (settings.hasShowZone) {
                    mInfraredByteBuffer = ImageUtils.rotateYUV420ByCropping(irFrame, mQualityConfig.outputNirOrientation, croppingWidth, croppingHeight);
                } else {
                    mInfraredByteBuffer = ImageUtils.rotateYUV420(irFrame, mQualityConfig.outputNirOrientation);
                }
            }else if (CameraIdentifyConfig.HUA_GENG_IR_INDUCTION.getModel().equals(Build.MODEL)){
                mInfraredByteBuffer = ImageUtils.rotateYUV420(irFrame, mQualityConfig.outputNirOrientation);
            }else {
                mInfraredByteBuffer = irFrame;
            }
            // Both callbacks draw into the same mImgRGBFace, so with preview on it shows whichever
            // frame arrived last.
            if (settings.hasOpenRealCameraPreview){
                Bitmap bitmap = ImageUtils.nv21ToBitmap2(getApplicationContext(), mInfraredByteBuffer, settings.hasShowZone ? croppingWidth : Const.CAMERA_PREVIEW_WIDTH, settings.hasShowZone ? croppingHeight : Const.CAMERA_PREVIEW_HEIGHT);
                mImgRGBFace.setImageBitmap(bitmap);
            }
        };
    }






    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means IR induction events are only
        // handled while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onDestroy() {
        // Releases any camera that is still held here, in case its surface was not destroyed
        // first; the null checks skip cameras that surfaceDestroyed already released.
        super.onDestroy();
        if (mRgbSenseCamera != null) {
            mRgbSenseCamera.stopPreview();
            mRgbSenseCamera.setPreviewCallback(null);
            mRgbSenseCamera.release();
            mRgbSenseCamera = null;
        }

        if (mInfraredSenseCamera != null) {
            mInfraredSenseCamera.stopPreview();
            mInfraredSenseCamera.setPreviewCallback(null);
            mInfraredSenseCamera.release();
            mInfraredSenseCamera = null;
        }
    }

    /**
     * 重新开始人脸识别
     */
    protected void startSSID() {
        // Exceptions from start are printed and swallowed, so the caller gets no sign of failure.
        Log.d(TAG, "重新启动人脸识别");
        try {
            BinocularSingle.getInstance().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks auto exposure and sets exposure compensation index 4 in night mode and 5 otherwise; a
     * null camera is ignored and failures are only logged.
     */
    private void setExposureCompensation(Camera mRgbSenseCamera, boolean isNightMode) {
        if (mRgbSenseCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mRgbSenseCamera.getParameters();
            parameters.setAutoExposureLock(true);
            if (isNightMode) {
                parameters.setExposureCompensation(4);
            } else {
                parameters.setExposureCompensation(5);
            }
            mRgbSenseCamera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.d(TAG, "相机曝光补偿设置异常: " + e.toString());
        }
    }

    /**
     * The locals shadow the fields and hold the frame size given to the recognizer: the crop size
     * when the zone is shown, otherwise the full preview size. These must match the size the
     * callbacks actually produced.
     */
    public void onPreviewFrame(byte[] rgbData, byte[] irData,  Camera camera) {
        int croppingWidth;
        int croppingHeight;
        if (settings.hasShowZone) {
            croppingWidth = this.croppingWidth;
            croppingHeight = this.croppingHeight;
        } else {
            croppingWidth = Const.CAMERA_PREVIEW_WIDTH;
            croppingHeight = Const.CAMERA_PREVIEW_HEIGHT;
        }
        BinocularSingle.getInstance().input(rgbData, irData,PixelFormat.RGB_888, croppingWidth, croppingHeight,config.getCameraOrientation());
    }


    private void showCameraOpenExceptionDialog() {
        // The dialog is built once and reused, so if both cameras fail, the same instance is shown
        // twice and not stacked.
        if (mCameraExceptionDialog == null) {
            mCameraExceptionDialog = new CameraExceptionDialog(this)
                .setmOnTextClickedListener(() -> {
                    mCameraExceptionDialog.dismiss();
                    finish();
                });
        }
        mCameraExceptionDialog.show();
    }

    private byte[] getNV21CroppingScale(byte[] frame) {
        try {
            // Computed once, on the first call. The width comes from the view's height and the
            // height from the view's width, e.g. a view height of 1280 gives croppingWidth =
            // 640/(1280/640) = 320, and a view width of 960 gives croppingHeight = 480/(960/480) =
            // 240.
            if (croppingWidth == 0 || croppingHeight == 0) {
                int viewWidth = mDatabinding.ivFaceMasking.getWidth();
                double scaling = 640.0 / (mDatabinding.ivFaceMasking.getHeight() / 640.0);
                croppingWidth = (int) scaling;
                scaling = 480.0 / (viewWidth / 480.0);
                croppingHeight = (int) scaling;
            }
            // Half of each margin goes on either side, which centres the crop; e.g. a 640x480
            // preview with a 320x240 crop gives left 160 and top 120. Any exception returns null.
            int top = (Const.CAMERA_PREVIEW_HEIGHT - croppingHeight) / 2;
            int left = (Const.CAMERA_PREVIEW_WIDTH - croppingWidth) / 2;
            return ImageUtils.cropNV21(frame,Const.CAMERA_PREVIEW_WIDTH,Const.CAMERA_PREVIEW_HEIGHT,croppingWidth,croppingHeight,left,top);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 人体红外遮挡控制事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIRInductionEvent(IRInductionEvent event) {
        // Repeated events that report the state already applied are ignored, so the devices switch
        // only when the state changes.
        if (mIRBodyInduction == event.hasIRBodyInduction) return;
        DevicesManager.getInstance(this).setScreenStatus(event.hasIRBodyInduction);
        DevicesManager.getInstance(this).IRLightControl(event.hasIRBodyInduction);
        DevicesManager.getInstance(this).setLed(event.hasIRBodyInduction);
        // A camera that failed to open or was already released is skipped.
        if (event.hasIRBodyInduction) {
            if (mRgbSenseCamera != null) mRgbSenseCamera.startPreview();
            if (mInfraredSenseCamera != null) mInfraredSenseCamera.startPreview();
        } else {
            if (mRgbSenseCamera != null) mRgbSenseCamera.stopPreview();
            if (mInfraredSenseCamera != null) mInfraredSenseCamera.stopPreview();
        }
        // Recorded only after the devices and previews have been switched, so the duplicate check
        // compares against what was actually applied.
        mIRBodyInduction = event.hasIRBodyInduction;
    }
}
