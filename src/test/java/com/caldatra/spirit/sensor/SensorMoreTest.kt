/*
 * Feeds orientation, accelerometer, magnetic and rotation-vector readings to the compass, gravity
 * ball and level screens, then checks the angles, positions and labels they derive. setUp
 * registers one shadow sensor per type and keeps it by type in sensors. feed needs these because
 * it must build events for the same Sensor objects the screens listen on. Screens are built
 * through controller, which installs an answering verify util before setup and idles the looper
 * after setup. It returns the controller, so a test can also drive window focus.
 */
package com.caldatra.spirit.sensor

import android.content.Context
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.animation.Transformation
import com.caldatra.base.BaseActivity
import com.caldatra.base.PassedChecks
import com.caldatra.spirit.tools.LevelActivity
import com.caldatra.spirit.tools.LevelSecondActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor

/** The compass dial and image, the gravity ball and both levels follow the readings fed to them. */
@RunWith(RobolectricTestRunner::class)
class SensorMoreTest {
    private val sensorManager get() =
        RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensors = HashMap<Int, Sensor>()

    @Before
    fun setUp() {
        PassedChecks.signApp()
        for (type in intArrayOf(Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER,
                Sensor.TYPE_GAME_ROTATION_VECTOR, @Suppress("DEPRECATION") Sensor.TYPE_ORIENTATION)) {
            sensors[type] = ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }
        }
    }

    private fun <T : BaseActivity> controller(cls: Class<T>): ActivityController<T> {
        val controller = Robolectric.buildActivity(cls)
        // The verify util is swapped in before setup, so it is in place before any lifecycle
        // callback runs.
        controller.get().verifyUtil = PassedChecks.AnsweringVerifyUtil()
        return controller.setup().also { ShadowLooper.idleMainLooper() }
    }

    private fun <T : BaseActivity> start(cls: Class<T>): T = controller(cls).get()

    /**
     * With idle false, posted work such as an animation's end stays unrun, so a test can inspect
     * the state before the looper moves on.
     */
    private fun feed(type: Int, vararg values: Float, idle: Boolean = true) {
        val event = SensorEventBuilder.newBuilder().setSensor(sensors[type]!!).setValues(values)
            .setTimestamp(1L).build()
        shadowOf(sensorManager).sendSensorEventToListeners(event)
        if (idle) ShadowLooper.idleMainLooper()
    }

    @Suppress("DEPRECATION")
    private val orientation = Sensor.TYPE_ORIENTATION

    @Test
    fun compassDialNamesTheSector() {
        val compass = start(CompassSecondActivity::class.java)
        assertEquals("", compass.binding.tvDirection.text.toString()) // no reading yet
        // 350° is named north, so the north sector wraps around 0°. 67° falls in north-east and
        // 200° in south, and the dial's angle takes the heading unchanged.
        feed(orientation, 350f, 0f, 0f)
        assertEquals("北", compass.binding.tvDirection.text.toString())
        assertEquals(350f, compass.binding.compassView.angle)
        feed(orientation, 67f, 0f, 0f)
        assertEquals("东北", compass.binding.tvDirection.text.toString())
        feed(orientation, 200f, 0f, 0f)
        assertEquals("南", compass.binding.tvDirection.text.toString())
    }

    @Test
    fun compassImageTurnsAgainstTheHeading() {
        val compass = start(CompassThirdActivity::class.java)
        feed(orientation, 90f, 0f, 0f, idle = false) // the 200 ms turn ends (and is cleared) on a later frame
        val animation = compass.binding.ivCompass.animation!!
        // initialize gives the animation a 100 × 100 view and parent. The call at 0 ms starts it,
        // and the call at 1000 ms, past its 200 ms, reads its end state. A 90° heading turns the
        // image by -90°: sin(-90°) = -1 is the skew-y entry and cos(-90°) = 0 is scale-x.
        animation.initialize(100, 100, 100, 100)
        val end = Transformation()
        animation.getTransformation(0L, end)
        animation.getTransformation(1000L, end)
        val values = FloatArray(9).also { end.matrix.getValues(it) }
        assertEquals(-1f, values[Matrix.MSKEW_Y], 1e-4f) // sin(-90°)
        assertEquals(0f, values[Matrix.MSCALE_X], 1e-4f)
    }

    @Test
    fun gravityBallRollsWithTiltAndStopsAtTheEdge() {
        val controller = controller(GravityBallActitity::class.java)
        val ball = controller.get().binding.ball
        // Before window focus the view sizes are unknown, so the reading is ignored and the ball
        // stays at 0. Gaining focus places it at x 100.
        feed(Sensor.TYPE_ACCELEROMETER, -10f, 5f, 0f) // before the sizes are known: ignored
        assertEquals(0f, ball.x)
        controller.windowFocusChanged(true)
        assertEquals(100f, ball.x)
        // From x 100, a reading of -10 moves the ball to 130: 3 pixels per unit, against the
        // reading's sign. A y reading of +5 ends at 115.
        feed(Sensor.TYPE_ACCELEROMETER, -10f, 5f, 0f)
        assertEquals(130f, ball.x)
        assertEquals(115f, ball.y)
        // Readings this large push the ball past the view, so it is clamped at 0 on both axes.
        feed(Sensor.TYPE_ACCELEROMETER, 100f, -100f, 0f)
        assertEquals(0f, ball.x)
        assertEquals(0f, ball.y)
    }

    @Test
    fun bubbleLevelCentresWhenFlatAndMovesWithPitch() {
        val level = start(LevelActivity::class.java)
        val view = level.binding.levelView
        // travel is half the room the bubble has inside the panel. The bubble is first set to 0,
        // 0, so a flat reading must move it to the panel centre at panel + travel on both axes.
        val travel = (view.panel.height - view.bubble.height) / 2
        view.bubbleX = 0
        view.bubbleY = 0
        feed(orientation, 0f, 0f, 0f)
        assertEquals(view.panelX + travel, view.bubbleX)
        assertEquals(view.panelY + travel, view.bubbleY)
        // At 45° pitch the bubble reaches panel + 2 × travel, the far edge.
        feed(orientation, 0f, 45f, 0f) // pitch at the limit: bubble at the bottom rim
        assertEquals(view.panelY + 2 * travel, view.bubbleY)
    }

    @Test
    fun secondLevelShowsAnglesFromGravityAndField() {
        val level = start(LevelSecondActivity::class.java)
        feed(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        // Gravity lies straight along z and the field's horizontal part along +y, so the device is
        // flat with its top edge to the north and both labels read 0°.
        feed(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f) // flat, top edge to the north
        assertEquals("0°", level.binding.tvAzimuth.text.toString())
        assertEquals("0°", level.binding.tvRoll.text.toString())
        // Equal gravity on x and z tilts the device by atan(9.8 / 9.8) = 45°. The view keeps this
        // angle in radians, as π/4.
        feed(Sensor.TYPE_ACCELEROMETER, 9.8f, 0f, 9.8f) // rolled 45°
        assertEquals("45°", level.binding.tvAzimuth.text.toString())
        assertEquals(Math.PI / 4, level.binding.levelOrienView.angleX, 1e-3)
    }
}
