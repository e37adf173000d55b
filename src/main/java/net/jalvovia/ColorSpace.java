/*
 * The two color spaces a decode can target: standard sRGB or the wider Display P3.
 */
package net.jalvovia;

public enum ColorSpace {
  SRGB,
  DISPLAY_P3
}
