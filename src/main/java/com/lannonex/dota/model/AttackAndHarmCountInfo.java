package com.lannonex.dota.model;

/**
 * Every field is a string. The tag names in the sample above differ from the field names.
 */
public class AttackAndHarmCountInfo {
//<TheTotalOfAttack>0</TheTotalOfAttack>
//<LossHP>0</LossHP>
//<RemainingHP>0</RemainingHP>
public String AttackNum;//攻击次数
public String HarmHP;//伤害血量
public String RemainHP;//剩余血量
}
