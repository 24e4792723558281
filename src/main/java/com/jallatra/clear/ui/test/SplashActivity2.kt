/*
 * Shows the test layout, starts its proV view with update(12, 200), then wires the add1 button to
 * proV.addLevel and the add2 button to proV.addPro.
 */
package com.jallatra.clear.ui.test

import android.os.Bundle
import com.jallatra.clear.MyAppCompatActivity
import com.jallatra.clear.databinding.ActivityTestBinding

class SplashActivity2 : MyAppCompatActivity() {
    private lateinit var binding: ActivityTestBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.proV.update(12,200)

        binding.add1.setOnClickListener {
            binding.proV.addLevel()
        }
        binding.add2.setOnClickListener {
            binding.proV.addPro()
        }
    }
}
