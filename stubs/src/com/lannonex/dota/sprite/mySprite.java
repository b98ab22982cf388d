package com.lannonex.dota.sprite;

/**
 * Stand-in for the lost sprite engine's mySprite. The engine and its .sprite frame data are
 * lost; TestView and QHView only declare a field of this type, so it has no members.
 */
public class mySprite {
}
