/*
 * Drives the app inside a Robolectric test. launch grants every permission the manifest requests,
 * sets Bluetooth and starts the launcher activity. run then hands each script line to step, which
 * calls act and then idles the main looper, and report prints what came up. launch has to run
 * first, because act and answerPermissions read the lateinit activity. The fields carry state from
 * one step to the next: monitors holds the advertised peers by key, and toasts, dialog and written
 * record what was already printed, so each step prints only what is new.
 */
package example

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Looper
import io.dcloud.uniapp.UniAppActivity
import org.json.JSONArray
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import uni.UNI92C21D7.device.Monitor
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions
import uts.sdk.modules.DCloudUniLocationSystem.UniLocationSystemProvider
import java.io.File
import java.time.Duration

/**
 * The start: does the host's part under Robolectric. Launches the manifest's launcher activity with
 * the permissions a user grants, then follows the script named by -Dscript, one step a line,
 * printing what each step brought up.
 */
@RunWith(RobolectricTestRunner::class)
class RunApp {
    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Code posted to the main looper runs only when a step idles it.
     */
    val looper = shadowOf(Looper.getMainLooper())
    /**
     * Keyed by the second-to-last word of an advertise step. Insertion order decides which
     * connected monitor gets a reply and the order in which the written step walks the monitors.
     * Advertising the same key again replaces the value but keeps its place.
     */
    val monitors = LinkedHashMap<String, Monitor>()
    lateinit var activity: UniAppActivity
    var toasts = 0
    var dialog: Any? = null
    /**
     * Counts the frames the written step has already printed, over all monitors' frames in map
     * order. The next written step drops that many and prints the rest.
     */
    var written = 0

    /** Grants the manifest's permissions, turns Bluetooth on (or leaves it off) and starts the launcher activity. */
    fun launch(bluetooth: Boolean = true): UniAppActivity {
        // GET_PERMISSIONS fills requestedPermissions. That field is null when the manifest
        // requests none, so the !! below then throws.
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val klass = Class.forName(intent.component!!.className) as Class<UniAppActivity>
        // setup() takes the activity through its start-up callbacks before get() returns it.
        activity = Robolectric.buildActivity(klass, intent).setup().get()
        looper.idle()
        return activity
    }

    @Test
    fun run() {
        launch()
        val script = System.getProperty("script") ?: error("name the script with -Dscript=FILE")
        // Lines are trimmed first, so an indented "#" line is skipped too, as is a blank line.
        for (line in File(script).readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $line")
            step(line)
            report()
        }
    }

    /** Runs the steps in turn. */
    fun go(vararg lines: String) = lines.forEach(::step)

    /** Runs one step, then what it made due on the main looper. */
    fun step(line: String) {
        act(line)
        looper.idle()
    }

    /** Runs one step and leaves the main looper as it is. */
    fun act(line: String) {
        val words = line.split(" ")
        val rest = line.substringAfter(" ", "")
        // words splits on single spaces, and rest is everything after the first space, or empty.
        // For "advertise Gate Way AA:BB -60" the name is "Gate Way", the key is "AA:BB" and the
        // number is -60. For "reply 0a ff" the bytes are 10 and -1, and the written step prints -1
        // as "ff". "modal" presses the positive button only for "ok". "wifi off" disconnects, and
        // any other text becomes the SSID.
        when (words[0]) {
            "screen" -> println(Screen.dump())
            "tap" -> Screen.tap(rest)
            "type" -> Screen.type(words[1], words.drop(2).joinToString(" "))
            "slide" -> Screen.slide(words[1].toInt())
            "check" -> Screen.tap("是否有SN")
            "modal" -> (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog)
                .getButton(if (words[1] == "ok") AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
            "back" -> @Suppress("DEPRECATION") activity.onBackPressed()
            "wait" -> looper.idleFor(Duration.ofMillis(words[1].toLong()))
            "bluetooth" -> shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(words[1] == "on")
            "wifi" -> wifi(if (words[1] == "off") null else rest)
            "advertise" -> monitors[words[words.size - 2]] = Monitor.advertise(
                words.subList(1, words.size - 2).joinToString(" "), words[words.size - 2], words.last().toInt())
            "reply" -> monitors.values.first { it.connected }.reply(words.drop(1).map { it.toInt(16).toByte() }.toByteArray())
            "written" -> println(monitors.values.flatMap { it.written() }.drop(written).onEach { written++ }
                .joinToString("\n") { b -> b.joinToString(" ") { "%02x".format(it) } })
            "location" -> location(words)
            else -> error("unknown step: $line")
        }
    }

    fun wifi(ssid: String?) {
        val manager = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        @Suppress("DEPRECATION")
        manager.isWifiEnabled = ssid != null
        // Connection info is set only when Wi-Fi is turned on, so turning it off leaves the last
        // SSID in place.
        if (ssid != null) {
            val info = ShadowWifiInfo.newInstance()
            shadowOf(info).setSSID(ssid)
            shadowOf(manager).setConnectionInfo(info)
        }
    }

    /** Asks the system location provider that BuildConfig registers, as the host does. */
    fun location(words: List<String>) {
        // "location deny" revokes fine location before asking. Otherwise the step takes latitude
        // and longitude, as in "location 31.2 121.5", and feeds them to the location manager as a
        // GPS fix stamped with the current time.
        if (words[1] == "deny") {
            shadowOf(app).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            val position = Location(LocationManager.GPS_PROVIDER)
            position.latitude = words[1].toDouble()
            position.longitude = words[2].toDouble()
            position.time = System.currentTimeMillis()
            shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(position)
        }
        locationProvider().getLocation(GetLocationOptions(
            success = { println("location: ${it.latitude}, ${it.longitude}") },
            fail = { println("location fail: ${it.errCode}") },
            complete = { println("location complete") }))
        // The denial answers whatever request the provider made during getLocation. If it made
        // none, answerPermissions does nothing.
        if (words[1] == "deny") {
            answerPermissions(PackageManager.PERMISSION_DENIED)
        }
    }

    /** The location provider that BuildConfig.UTSRegisterProviders registers, made as the host makes it. */
    fun locationProvider(): UniLocationSystemProvider {
        // UTSRegisterProviders is a static String holding a JSON array of objects with service and
        // class keys. get(null) reads it without an instance.
        val registered = JSONArray(Class.forName(app.packageName + ".BuildConfig").getField("UTSRegisterProviders").get(null) as String)
        val entry = (0 until registered.length()).map { registered.getJSONObject(it) }.first { it.getString("service") == "location" }
        return Class.forName(entry.getString("class")).getDeclaredConstructor().newInstance() as UniLocationSystemProvider
    }

    /** Answers the activity's last permission request as the user does, through Android's own result path. */
    fun answerPermissions(result: Int) {
        val asked = shadowOf(activity).lastRequestedPermission ?: return
        // Only a grant changes the app's permission state. A denial leaves that state alone and
        // only reports the result.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app).grantPermissions(*asked.requestedPermissions)
        }
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(asked.requestedPermissions.size) { result })
        // This who string is the prefix Activity uses to route a result to
        // onRequestPermissionsResult, under the original request code.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK, data)
    }

    /** Prints the latest toast, modal and loading text that came up since the last step. */
    fun report() {
        // Only the latest toast is printed, even when a step showed several, and the count is
        // saved either way.
        if (ShadowToast.shownToastCount() > toasts) {
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        toasts = ShadowToast.shownToastCount()
        val latest = ShadowDialog.getLatestDialog()
        // Dialogs are compared by identity, so one still showing from an earlier step is not
        // printed again. Only progress and alert dialogs are printed.
        if (latest != null && latest !== dialog && latest.isShowing) {
            when (latest) {
                is ProgressDialog -> println("  loading: ${shadowOf(latest).message}")
                is AlertDialog -> println("  modal: ${shadowOf(latest).title ?: ""} ${shadowOf(latest).message}")
            }
        }
        dialog = latest
    }
}
