package com.jallatra.clear.ui.scan

/**
 * FittingActivity's scanner is the same view model as ScanActivity's.
 */
typealias ScannerViewModel2 = ScannerViewModel
