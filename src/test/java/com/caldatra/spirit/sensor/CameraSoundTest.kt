/*
 * Drives the magnifier, sound cleaner, filter camera, GPU mirror and voice changer screens under
 * Robolectric. It checks what reaches the camera, audio track and media player shadows. setUp runs
 * before each test and registers a back camera as id 0 and a front camera as id 1. It also grants
 * camera, microphone and storage permissions and reports OpenGL ES 2, and the tests tell the
 * cameras apart by those two ids. Screens are opened through a router path, as the tools list
 * does, or directly by intent, and private fields are read by reflection to reach the camera
 * loader and the renderer buffer.
 */
package com.caldatra.spirit.sensor

import android.Manifest
import android.content.Intent
import android.hardware.Camera
import android.media.AudioTrack
import android.media.MediaPlayer
import android.media.PlaybackParams
import com.alibaba.android.arouter.launcher.ARouter
import com.caldatra.base.BaseActivity
import com.caldatra.base.PassedChecks
import com.caldatra.base.reportOpenGlEs2
import com.caldatra.base.start
import com.caldatra.spirit.gpuimage.GpuCameraActivity
import com.caldatra.spirit.sensor.changesound.FmodSoundActivity
import com.caldatra.spirit.sensor.changesound.RecordingDialogFragment
import jp.co.cyberagent.android.gpuimage.GPUImageView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.IntBuffer

/** Magnifier, sound-wave cleaning, filter camera, voice changer and the GPU mirror. */
@RunWith(RobolectricTestRunner::class)
class CameraSoundTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        PassedChecks.signApp()
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        reportOpenGlEs2()
    }

    /** Opens the screen of [path] as a tap in the tools list does. */
    private fun <T : BaseActivity> open(path: String): T {
        // Navigating with the application context makes the router start the screen through the
        // shadow application. The started intent is read back from it, and its component class is
        // passed with the intent to start.
        ARouter.getInstance().build(path).navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<T>, intent)
    }

    /**
     * Reads a field declared on the receiver's own class, private ones included. A field declared
     * only in a superclass is not found this way, and getDeclaredField throws
     * NoSuchFieldException.
     */
    private fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

    /** A preview frame of [camera] (the screen's camera loader) reaches the renderer of [view]. */
    private fun assertFrameReaches(camera: Any, view: GPUImageView) {
        val opened = camera.field("camera") as Camera
        val size = opened.parameters.previewSize
        // A zero-filled frame of width × height × 3 / 2 bytes has the size of a 12-bit-per-pixel
        // YUV 4:2:0 preview frame, so 640 × 480 gives 460800 bytes. The renderer's RGB buffer
        // holds one int per pixel, so its capacity must equal width × height.
        shadowOf(opened).invokePreviewCallback(ByteArray(size.width * size.height * 3 / 2))
        assertEquals(size.width * size.height, (view.gpuImage.renderer.field("glRgbBuffer") as IntBuffer).capacity())
    }

    @Test
    fun magnifierSliderSetsTheCameraZoom() {
        val zoom = open<ZoomActivity>("/spirit/ZoomActivity")
        val camera = zoom.binding.cameraView.camera!!
        // Zoom support and a maximum of 40 are set on the opened camera before the slider moves.
        // The expected 30 equals 75 × 40 / 100: the slider progress is taken as a share of
        // max-zoom.
        camera.parameters = camera.parameters.apply { set("zoom-supported", "true"); set("max-zoom", 40) }
        zoom.binding.zoomBar.progress = 75
        assertEquals(30, camera.parameters.zoom)
    }

    @Test
    fun soundCleanerLoopsALowToneUntilStopped() {
        val written = mutableListOf<Pair<AudioTrack, ByteArray>>()
        // Every buffer written to any audio track is recorded with its track. written.single()
        // then requires exactly one write while playing, because the tone is written once and
        // looped.
        ShadowAudioTrack.addAudioDataListener { track, data, _ -> written += track to data }
        val cleaner = open<SoundCleanActivity>("/spirit/SoundCleanActivity")
        cleaner.binding.cleanBtn.performClick()
        val (track, data) = written.single()
        // The bytes are read as little-endian 16-bit PCM, so 88200 bytes become 44100 samples.
        val samples = ShortArray(data.size / 2).also { ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(it) }
        assertEquals(44100, samples.size) // one second, looped
        // Counting falling zero crossings (a sample >= 0 followed by one < 0) counts the cycles in
        // the buffer. 165 cycles in one second of samples is a tone of about 165 Hz.
        assertEquals(165, (1 until samples.size).count { samples[it - 1] >= 0 && samples[it] < 0 })
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.playState)
        cleaner.binding.cleanBtn.performClick()
        assertEquals(AudioTrack.PLAYSTATE_STOPPED, track.playState)
    }

    @Test
    fun filterCameraHandsTheBackCameraFramesToGpuImage() {
        val screen = open<GpuCameraActivity>("/spirit/GpuCameraActivity")
        // Id 0 is the back camera registered in setUp.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        assertFrameReaches(screen.field("camera"), screen.binding.gpuImageView)
    }

    @Test
    fun gpuMirrorStartedByIntentShowsTheFrontCamera() {
        val mirror = start(MirrorGoodActivity::class.java, Intent(app, MirrorGoodActivity::class.java))
        // Id 1 is the front camera registered in setUp, so the mirror picks it even when started
        // by a plain intent rather than the router.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertFrameReaches(mirror.field("camera"), mirror.binding.gpuImageView)
    }

    /** Keeps the playback parameters a player is given (Robolectric's player drops them). */
    @Implements(MediaPlayer::class)
    class VoicePlayer : ShadowMediaPlayer() {
        var params: PlaybackParams? = null

        @Implementation
        protected fun setPlaybackParams(params: PlaybackParams) {
            this.params = params
            // The last shadow given parameters is kept in the companion, so the test can reach the
            // player the screen creates internally.
            last = this
        }

        companion object {
            var last: VoicePlayer? = null
        }
    }

    @Test
    @Config(shadows = [VoicePlayer::class])
    fun voiceChangerPlaysTheRecordingInTheChosenVoice() {
        val screen = open<FmodSoundActivity>("/spirit/FmodSoundActivity")
        screen.binding.voiceHorror.performClick()
        // Choosing a voice before anything is recorded only shows a toast asking for a recording
        // first.
        assertEquals("请先录音", ShadowToast.getTextOfLatestToast())

        screen.binding.recordBtn.performClick()
        ShadowLooper.idleMainLooper()
        // The looper is idled first so the dialog fragment shown by the record button is attached
        // and can be found in the fragment manager.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<RecordingDialogFragment>().single()
        dialog.vRecord!!.performClick() // start
        // The first tap starts the recording service, and the output path is read from its
        // FilePath extra; the second tap stops recording.
        val path = shadowOf(app).nextStartedService.getStringExtra("FilePath")!!
        dialog.vRecord!!.performClick() // stop
        // The shadow player needs media info for a data source before it can prepare and play it.
        // Here that is a 1000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1000, 0))
        screen.binding.voiceHorror.performClick()
        val player = VoicePlayer.last!!
        assertEquals(DataSource.toDataSource(path), player.dataSource)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        // The horror voice plays the recording at half pitch and 0.8 speed.
        assertEquals(0.5f, player.params!!.pitch)
        assertEquals(0.8f, player.params!!.speed)
    }
}
