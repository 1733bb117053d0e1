/*
 * Wraps Android TextToSpeech in a lazily created singleton for spoken prompts. Setup has two
 * steps: init launches the voice-data check, and the activity's result must be forwarded to
 * onResult, which creates the engine if data passes or otherwise opens the installer. Until then
 * mSpeech is null and speech does nothing. speech skips text already being spoken and lets queued
 * speech finish, and close shuts the engine and drops the singleton.
 */
package com.brivitro.attendance.component.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * 语音播报的实现类
 */
public class TTSManager {
    /**
     * Request code linking the startActivityForResult in init to the check in onResult.
     */
    private static final int CHECK_TTS_DATA = 0x123;

    private static TTSManager mInstance;
    private TextToSpeech mSpeech;

    //记录当前播报的内容
    private String mCurrentText = "";
    // 0 为默认值,1 为队列, 当前播放设置队列时, 不允许覆盖语音播放
    private int speechMode = 0;

    private TTSManager() {
    }

    public static TTSManager getInstance() {
        // Locks on the class so concurrent first calls create only one instance.
        synchronized (TTSManager.class) {
            if (mInstance == null) {
                mInstance = new TTSManager();
            }
        }
        return mInstance;
    }

    //初始化语言检测
    public void init(Activity activity) {
        try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            // Exceptions, for example no activity for the check intent, are swallowed, leaving
            // speech unavailable.
            activity.startActivityForResult(checkIntent, CHECK_TTS_DATA);
        } catch (Exception e) {
        }
    }

    public void speech(String content) {
        speech(content, false);
    }

    /**
     * 是否开启队列
     * @param message 播报内容
     * @param queue 是否以队列方式播报
     */
    public void speech(String message, boolean queue) {
        // speak with an utterance id needs API 21, so older devices only log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Messages sent before onResult has built the engine are dropped.
            if (null == mSpeech) {
                return;
            } else if (mSpeech.isSpeaking() && (mCurrentText.equals(message) || !mSpeech.isSpeaking())) {
                //正在播放相同内容时，不重复播报
            } else if (mSpeech.isSpeaking() && speechMode == TextToSpeech.QUEUE_ADD) {
                //当前为队列播报时，不覆盖正在播放的语音
            } else {
                // Records the mode, so speech("A", true) followed by speech("B") while A plays
                // drops B, since the mode is QUEUE_ADD and isSpeaking is true.
                speechMode = queue ? TextToSpeech.QUEUE_ADD : TextToSpeech.QUEUE_FLUSH;
                // QUEUE_FLUSH interrupts whatever is playing; QUEUE_ADD appends after it.
                mSpeech.speak(message, queue ? TextToSpeech.QUEUE_ADD : TextToSpeech.QUEUE_FLUSH, null, "");
                // Kept after speech ends, but only compared while isSpeaking is true, so the same
                // text can be replayed once idle.
                mCurrentText = message;
            }
        } else {
            Log.d("TTS", "当前巴枪android版本过低,不支持");
        }
    }

    /**
     * Halts current and queued speech but keeps the engine, unlike close.
     */
    public void stop() {
        if (mSpeech != null) {
            mSpeech.stop();
        }
    }

    public void close() {
        if (mSpeech != null) {
            mSpeech.stop();
            mSpeech.shutdown();
        }
        // The next getInstance builds a fresh manager with no engine, which needs init and
        // onResult again.
        mInstance = null;
    }

    /**
     * Call from the activity's onActivityResult; other request codes are ignored.
     */
    public void onResult(int requestCode, int resultCode, Activity mHomeActivity) {
        //语音检测信息回调
        if (requestCode == CHECK_TTS_DATA) {
            try {
                if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                    //这个returnCode表示TTS引擎可用
                    mSpeech = new TextToSpeech(mHomeActivity, (status) -> {
                        if (status == TextToSpeech.SUCCESS) {
                            // 设置 语言
                            mSpeech.setLanguage(Locale.CHINA);

                            // 设置 语调
                            mSpeech.setPitch(1.0f);
                        }
                    });
                } else {
                    //这个returnCode表示TTS引擎不可用，让用户安装，开始跳转到TTS安装
                    Intent installIntent = new Intent();
                    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
                    // Exceptions from creating the engine or starting the installer are swallowed.
                    mHomeActivity.startActivity(installIntent);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true if Locale.CHINA is in the available languages, isLanguageAvailable gives a
     * non-negative code, or the current voice is named "zh"; false with no engine or below API 21.
     */
    public boolean hasTTSSupport() {
        if (mSpeech == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Build.VERSION_CODES.LOLLIPOP=21
            return (mSpeech.getAvailableLanguages() != null &&
                    mSpeech.getAvailableLanguages().contains(Locale.CHINA))
                    || mSpeech.isLanguageAvailable(Locale.CHINA) >= 0 ||
                    (mSpeech.getVoice() != null && "zh".equals(mSpeech.getVoice().getName()));
        } else {
            return false;
        }
    }

}
