package com.google.android.material.button

/** Hears a button's pressed state (material keeps its own listener package-private). */
interface PressedChangeListener
