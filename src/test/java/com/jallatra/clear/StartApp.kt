package com.jallatra.clear

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jallatra.clear.db.MyDatabase
import com.jallatra.clear.db.User
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=StartApp`, not part of the test run): starts the app
 * from its launcher under Robolectric, with the backend stand-in (stubs/com/jallatra/server) running, saves a screenshot of the screen it reaches to
 * target/start-screen.png and prints the texts it shows. -Dstart.user=<name> stores a signed-in user
 * first, as a previous session would have.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppHost.reset()
        TestServer.server // the backend stand-in, on loopback
        System.getProperty("start.user")?.takeIf { it.isNotEmpty() }?.let { name ->
            MyDatabase.getInstance(AppHost.context).userDao().insertUser(User().apply { id = 1; userName = name })
        }
        val screen = AppHost.launch()
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot", "target/start-screen.png"))
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${screen.javaClass.name}")
        println("Screenshot: ${file.absolutePath}")
        texts(root).forEach { println("  $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
