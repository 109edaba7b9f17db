package com.blogspot.lorraria.stealthfighter;

/** A sheet of tiles, such as a font. MyCanvas declares one and uses none of it. */
public class SpriteTile {
}
