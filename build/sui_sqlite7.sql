-- Base tables of the bundled database src/main/res/raw/sui_sqlite7.db (R.raw.sui_sqlite7), which
-- DataManage.copyDatabase copies over the app's "Sqlite" file; TableManage adds the player tables.
-- Ids follow the server's id plan. GenRank runs from 1 up to 4 (best); skill and equipment
-- ranks run the other way, 1 orange (best), 2 purple, 3 blue, 4 white.
create table dizi_base(_id integer primary key,GenID text,GenName text,GenRank text,SkillID text,
 IHP text,IATT text,IDEF text,IMAG text,GHP text,GATT text,GDEF text,GMAG text,GenDirections text,
 GenPrice text,XGFNDirections text,Fate text,book text,BaseEXP text,pic_small text,pic_big text);
insert into dizi_base(GenID,GenName,GenRank,SkillID,IHP,IATT,IDEF,IMAG,GHP,GATT,GDEF,GMAG,
 GenDirections,GenPrice,XGFNDirections,Fate,book,BaseEXP,pic_small,pic_big) values
(1101,'村口守卫',1,3006,600,140,90,80,30,7,4,4,'看守村口的卫兵。',600,'','',1,100,'small_goutouren','big_goutouren'),
(1102,'巡山力士',1,3001,700,150,100,60,35,8,5,3,'力大无穷的山民。',600,'','',1,100,'small_niutourenqiuzhang','big_niutourenqiuzhang'),
(1201,'铁甲卫士',2,3001,1000,180,160,100,50,9,8,5,'身披重甲的守卫。',1200,'同门：与疾风游侠同在阵中，攻击+10%','同门',2,200,'small_shujingweishi','big_shujingweishi'),
(1202,'疾风游侠',2,3003,850,210,120,110,42,11,6,5,'身法迅捷的游侠。',1200,'同门：与铁甲卫士同在阵中，生命+10%','同门',2,200,'small_fengxingzhe','big_fengxingzhe'),
(1203,'山林药师',2,3005,900,150,130,190,45,7,6,10,'通晓药理的医者。',1200,'','',2,200,'small_xianzhi','big_xianzhi'),
(1301,'夜行刺客',3,3003,950,260,120,120,47,13,6,6,'夜间出没的刺客。',2000,'','',3,300,'small_yingxingchike','big_yingxingchike'),
(1302,'赤焰术士',3,3002,950,180,130,260,47,9,6,13,'擅长火焰法术。',2000,'心法：习得地裂，内力+15%','心法',3,300,'small_huolv','big_huolv'),
(1412,'青锋剑客',4,3004,1300,300,180,150,65,15,9,7,'剑法凌厉的高手。',3000,'神兵：装备玄铁刀，攻击+15%','神兵',4,400,'small_liulangjianke','big_liulangjianke');
-- SkillType 1 single attack, 2 group attack, 3 passive; STR is the attack multiple, ATT/DEF/MAG
-- the share of the base stat a passive adds.
create table skill_base(_id integer primary key,SkillID text,SkillName text,SkillType text,
 SkillRank text,ATT text,DEF text,MAG text,STR text,ATTBuff text,DEFBuff text,MAGBuff text,
 STRBuff text,SkillDirections text,XGFNDirections text,SkillPrice text,pic text);
insert into skill_base(SkillID,SkillName,SkillType,SkillRank,ATT,DEF,MAG,STR,ATTBuff,DEFBuff,
 MAGBuff,STRBuff,SkillDirections,XGFNDirections,SkillPrice,pic) values
(3001,'斩击',1,3,0,0,0,1.2,0,0,0,0,'对单个敌人造成1.2倍伤害。','',300,'sui_skill_3001'),
(3002,'火球',1,2,0,0,0,1.5,0,0,0,0,'对单个敌人造成1.5倍伤害。','',500,'skill_huozhijujiao'),
(3003,'横扫',2,3,0,0,0,0.6,0,0,0,0,'对全体敌人造成0.6倍伤害。','',300,'skill_zhanyi'),
(3004,'地裂',2,1,0,0,0,1.0,0,0,0,0,'对全体敌人造成1倍伤害。','',800,'skill_dizhen'),
(3005,'铁布衫',3,2,0,0.1,0,0,0,0,0,0,'防御提高10%。','',500,'skill_shouhutianshi'),
(3006,'聚气',3,4,0.05,0,0,0,0,0,0,0,'攻击提高5%。','',100,'skill_zhandouzhuanzhu');
-- EquType 1 attack, 2 defence, 3 hp; EquRefining is the gain per refining level.
create table equ_base(_id integer primary key,EquID text,EquName text,EquType text,EquRank text,
 HP text,ATT text,DEF text,MAG text,EquDirections text,XGFNDirections text,EquRefining text,
 EquPrice text,pic text);
insert into equ_base(EquID,EquName,EquType,EquRank,HP,ATT,DEF,MAG,EquDirections,XGFNDirections,
 EquRefining,EquPrice,pic) values
(2001,'铁剑',1,4,0,20,0,0,'普通的铁剑。','',2,100,'equ_dajian'),
(2002,'玄铁刀',1,2,0,60,0,0,'玄铁打造的长刀。','',2,600,'equ_anmiedao'),
(2003,'皮甲',2,4,0,0,15,0,'轻便的皮甲。','',5,100,'equ_suozijia'),
(2004,'铁盾',2,2,0,0,45,0,'厚重的铁盾。','',5,600,'equ_yuandun'),
(2005,'护身符',3,4,120,0,0,0,'保平安的护符。','',10,100,'equ_sanbihufu'),
(2006,'玉佩',3,2,360,0,0,0,'温润的玉佩。','',10,600,'equ_huiyao');
-- _id is ID-3999: the shop lists _id 1-18 with a price, refining lists _id 19-27, 28-36, 39-47.
create table goods_base(_id integer primary key,ID text,name text,explain text,state text,
 notify text,goodprice text,goodsValue text,Glevel text,GVIP text);
insert into goods_base(_id,ID,name,explain,state,goodprice,goodsValue)
 select column1-3999,column1,column2,column3,column4,column5,column6 from (values
(4000,'金宝箱','用金钥匙打开。',1,0,''),(4001,'银宝箱','用银钥匙打开。',1,0,''),
(4002,'铜宝箱','用铜钥匙打开。',1,0,''),(4003,'木宝箱','用木钥匙打开。',1,0,''),
(4004,'金钥匙','打开金宝箱。',1,100,''),(4005,'银钥匙','打开银宝箱。',1,50,''),
(4006,'铜钥匙','打开铜宝箱。',1,20,''),(4007,'木钥匙','打开木宝箱。',1,10,''),
(4008,'培养丹','用于培养弟子。',3,10,''),(4009,'强化石','用于强化装备。',2,0,''),
(4010,'传功丹','传功获得七成经验。',3,20,''),(4011,'高级传功丹','传功获得全部经验。',3,50,''),
(4012,'改名卡','修改门派名称。',2,100,''),(4013,'喇叭','发送世界消息。',0,5,''),
(4014,'小银袋','打开获得银两。',5,0,''),(4015,'大银袋','打开获得大量银两。',5,0,''),
(4016,'体力丹','恢复体力。',5,20,''),(4017,'元气丹','恢复元气。',5,20,''),
(4036,'银两','门派银两。',0,0,''),(4037,'元宝','门派元宝。',0,0,''),
(4047,'新手礼包','内含宝箱与钥匙。',1,0,'4000*1,4004*1'));
-- Refining stones, nine per equipment type; goodsValue is the refining points one stone gives.
with recursive n(i) as (select 1 union all select i+1 from n where i<9),
 t(b,k) as (values (4017,'攻击'),(4026,'防御'),(4037,'生命'))
insert into goods_base(_id,ID,name,explain,state,goodprice,goodsValue)
 select b+i-3999,b+i,k||'精炼石'||i||'级','精炼'||k||'装备。',2,0,5*i from t,n;
create table foe_base(_id integer primary key,FoeID text,FoeName text);
create table foe_pic(_id integer primary key,FoeName text,pic text);
-- A foe's picture is the hero picture found under the same name.
insert into foe_base(FoeID,FoeName) values (10001,'村口守卫'),(10002,'巡山力士'),
 (10003,'铁甲卫士'),(10004,'夜行刺客'),(10005,'赤焰术士'),(10006,'青锋剑客');
insert into foe_pic(FoeName,pic) select FoeName,pic_small from foe_base,dizi_base where FoeName=GenName;
-- NtypeID 1 heroes together (ALLID hero ids), 2 equipment, 3 skill; addtype 1 HP, 2 ATT, 3 DEF,
-- 4 MAG; addValue is a percentage; explain is "name：text", the name listed in the hero's Fate.
create table yuan_base(_id integer primary key,ID text,GenID text,ALLID text,addtype text,
 addValue text,explain text,NtypeID text);
insert into yuan_base(ID,GenID,ALLID,addtype,addValue,explain,NtypeID) values
(1,1201,'1202',2,10,'同门：与疾风游侠同在阵中，攻击+10%',1),
(2,1202,'1201',1,10,'同门：与铁甲卫士同在阵中，生命+10%',1),
(3,1412,'2002',2,15,'神兵：装备玄铁刀，攻击+15%',2),
(4,1302,'3004',4,15,'心法：习得地裂，内力+15%',3);
-- Bag and tavern: the VIP gift pack the tavern sells from VIP 1 (the stand-in's PACKS).
insert into goods_base(_id,ID,name,explain,state,goodprice,goodsValue) values
(49,4048,'VIP礼包','内含银宝箱、银钥匙各两个与50元宝。',1,0,'4001*2,4005*2,4037*50');
-- Heroes: the transfer pills cost what the transfer screen (ChuangongActivity) asks for them.
update goods_base set goodprice=28 where ID='4010';
update goods_base set goodprice=198 where ID='4011';
-- Duels: goods 4014 is the duel ticket (论剑令); using one adds 3 duels (BaoGuoActivity).
update goods_base set name='论剑令',explain='使用后增加3次论剑次数。',goodprice=20 where ID='4014';
