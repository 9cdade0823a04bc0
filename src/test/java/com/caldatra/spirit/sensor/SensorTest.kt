/*
 * Starts each sensor screen, pushes one reading at a time through the shadow sensor manager and
 * checks the text, colour or progress computed from it. setUp registers one sensor per type used
 * and keeps it by type, so feed can address the Sensor objects the screens listen to. feed idles
 * the main looper after each event, so updates posted to it have run before the assertions.
 */
package com.caldatra.spirit.sensor

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import com.caldatra.base.PassedChecks
import com.caldatra.base.start
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSensor

/** The sensor screens show the value computed from the readings fed to their listeners. */
@RunWith(RobolectricTestRunner::class)
class SensorTest {
    private val sensorManager get() =
        RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val sensors = HashMap<Int, Sensor>()

    @Before
    fun setUp() {
        PassedChecks.signApp()
        for (type in intArrayOf(Sensor.TYPE_LIGHT, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_ACCELEROMETER,
                @Suppress("DEPRECATION") Sensor.TYPE_ORIENTATION)) {
            sensors[type] = ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }
        }
    }

    private fun feed(type: Int, vararg values: Float) {
        val event = SensorEventBuilder.newBuilder().setSensor(sensors[type]!!).setValues(values)
            .setTimestamp(1L).build()
        shadowOf(sensorManager).sendSensorEventToListeners(event)
        ShadowLooper.idleMainLooper()
    }

    private fun LightActivity.iconColor() = (binding!!.lightIcon.drawable as ColorDrawable).color

    @Test
    fun lightMeterShowsLuxAndItsIcon() {
        val light = start(LightActivity::class.java)
        feed(Sensor.TYPE_LIGHT, 350.5f)
        assertEquals("光线强度： 350.5 lux", light.binding!!.lightText.text.toString())
        // The light level chooses the icon colour: 350.5 lux and darkness (0 lux) give different
        // colours. The label keeps one decimal.
        assertEquals(0xFFFFCA28.toInt(), light.iconColor())
        feed(Sensor.TYPE_LIGHT, 0f) // darkness
        assertEquals("光线强度： 0.0 lux", light.binding!!.lightText.text.toString())
        assertEquals(0xFF37474F.toInt(), light.iconColor())
    }

    @Test
    fun magnetometerShowsFieldStrengthInMicroTesla() {
        val magnetic = start(MagneticActivity::class.java)
        // An accelerometer reading reaches the magnetometer screen's listener as well, but it must
        // leave the text unchanged.
        feed(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f) // ignored
        // Field strength is the vector length, √(30² + 40²) = 50 μT, shown without decimals. Each
        // axis is shown with one decimal.
        feed(Sensor.TYPE_MAGNETIC_FIELD, 30f, 40f, 0f)
        assertEquals("磁力强度:50(μT)", magnetic.binding!!.textStrength.text.toString())
        assertEquals("x= 30.0", magnetic.binding!!.textX.text.toString())
    }

    @Test
    fun metalDetectorReportsMetalFromEightyMicroTesla() {
        val metal = start(MetalDetectionActivity::class.java)
        // An all-zero reading shows the no-metal status and a progress of 0.
        feed(Sensor.TYPE_MAGNETIC_FIELD, 0f, 0f, 0f) // empty reading
        assertEquals("未探测到金属", metal.binding!!.textStatus.text.toString())
        assertEquals(0, metal.binding!!.progressBar.progress)
        // Progress is the strength as a share of 80 μT: √(36² + 48²) = 60 gives 60 / 80 = 75. At
        // √(48² + 64²) = 80 the bar is full and metal is reported.
        feed(Sensor.TYPE_MAGNETIC_FIELD, 36f, 48f, 0f)
        assertEquals("60.0 μT", metal.binding!!.textValue.text.toString())
        assertEquals(75, metal.binding!!.progressBar.progress)
        feed(Sensor.TYPE_MAGNETIC_FIELD, 48f, 64f, 0f)
        assertEquals("80.0 μT", metal.binding!!.textValue.text.toString())
        assertEquals("探测到金属", metal.binding!!.textStatus.text.toString())
        assertEquals(100, metal.binding!!.progressBar.progress)
    }

    @Test
    fun compassShowsHeading() {
        val compass = start(CompassActivity::class.java)
        // 359.7° is shown as 359°: truncated, not rounded up to 360°.
        @Suppress("DEPRECATION") feed(Sensor.TYPE_ORIENTATION, 359.7f, 0f, 0f)
        assertEquals("359°", compass.binding.tvDegree.text.toString())
    }
}
