package com.google.android.exoplayer2.drm

/** A DRM session's owner. */
open class DrmSessionOwner
