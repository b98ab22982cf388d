package com.lannonex.dota.sprite;

/**
 * Stand-in for the lost sprite engine's SpriteX. The engine's frame data (.sprite files) and
 * its source are lost; TestView and QHView only declare a field of this type, so it has no
 * members. SpriteX3_9_6 is the stand-in that plays their animations.
 */
public class SpriteX {
}
