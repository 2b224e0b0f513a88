/*
 * Drives timed raids of Mi entities on a server level. tick() acts on two counters that only
 * time() lowers: when tick runs out it calls mi() for a timed wave, and when check runs out it
 * calls check() on a 200-count cadence. mi() drops players excused by totems, truce embassies or
 * ward items, groups nearby players, rolls a wave kind and hands each group's target to
 * spawnWave(). check() updates colony and embassy block entities and fires waves requested by an
 * offhand summoner item. spawnWave() rolls a mission, turns Power and group size into a point
 * budget and spends it on units through spawnMi(), which copies the shared mission fields onto
 * each entity; every roll first fills the shared weight table through clearWeightMi and
 * addWeightMi.
 */
package com.mimedex;

import block.ModBlocks;
import block.TileEntityCore;
import block.TileEntityEmbassy;

import com.mojang.logging.LogUtils;

import entities.EntityMi;
import entities.ModEntities;

import item.ItemSummoner;
import item.ItemTubianWard;
import item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;

import org.slf4j.Logger;

public class MiSquadSpawner {
	private static final Logger LOGGER = LogUtils.getLogger();
	/**
	 * tick counts down to the next timed wave and check to the next check() run; both drop only in
	 * time(), and tick() acts when either is below 1.
	 */
	private int tick = 0; 
	private int check = 0;
	private boolean hasInit=false;
	private boolean voidSpawn=false;
	/**
	 * Points is the unit budget of the wave being built; spawnWave sets it and each spawned unit
	 * subtracts its cost until it is no longer above 0.
	 */
	private int Points = 0;
	/**
	 * Power runs from 0 to 3 from setPower's thresholds and is 4 in Phase 2; check() can also
	 * raise it from embassies or set it from a summoner's Str.
	 */
	private int Power = 0;
	/**
	 * Phase starts at 0, becomes 1 on the first setPhase call and 2 once forced or an active
	 * obelisk block entity is found; setPhase never lowers it from 2.
	 */
	private int Phase = 0;
	/**
	 * PlayersArea is the group count of the target being handled; mi() sets it per target before
	 * spawnWave reads it, and summoner waves in check() reuse whatever value was last set.
	 */
	private int PlayersArea = 1;
	/**
	 * nextMissionID, when above 0, replaces the next wave kind rolled in mi() and is then cleared;
	 * wave kind 4 queues 5 here.
	 */
	private int nextMissionID;
	private boolean executeTicks, executeChecks; 	
	/**
	 * Mission, MissionDest and the Target fields are written by spawnWave and setExtraParameters
	 * and read by spawnMi, so they must be set before each unit is spawned.
	 */
	private String Mission; 
	private BlockPos MissionDest; 
	private String TargetObjective; 
	private BlockPos TargetLocation; 
	private int TargetTechnique; 
	private float TargetDirection;
	private int MissionID = 0;
	/**
	 * Weighted table shared by every roll: Mi_ID holds entry ids, Mi_WeightMin each entry's lower
	 * bound on the roll, Mi_WeightTotal the sum of weights and Mi_Weights the entry count.
	 * Duplicate ids are allowed and their ranges add up.
	 */
	private List<Integer> Mi_ID = new ArrayList<Integer>();
	private int Mi_Weights = 0;
	private List<Integer> Mi_WeightMin = new ArrayList<Integer>();
	private int Mi_WeightTotal = 0;
	
	/**
	 * Runs on the first tick() call only and delays the first wave by 3000 to 5999 before setTick
	 * divides by the spawn rate.
	 */
	private void init(ServerLevel lev) {
		hasInit=true; 
		setTick(3000 + lev.m_5822_().nextInt(3000));
	}
	
	/**
	 * The execute flags stay set until time() clears them, so callers need to call time() between
	 * tick() calls or the same work repeats. Resetting tick to 200 is replaced whenever mi()
	 * reaches setTick or assigns tick itself.
	 */
	public void tick(ServerLevel lev) {
		if (hasInit==false) {
			init(lev); return;
		}
		if (check < 1) {
			executeChecks = true; 
		}
		if (tick < 1) {
			tick = 200; 
			executeTicks = true;
		}
		if (executeTicks) {
			mi(lev);
		}
		if (executeChecks) {
			check (lev); 
		}
	}
	
	/**
	 * Refreshes Phase and Power, then for each player rewards the nearest Center core, syncs
	 * staffed embassies and flags the nearest one, and finally serves offhand summoner items.
	 */
	private void check(ServerLevel lev) {
		check = 200; 
		setPhase(lev);
		setPower(lev);

		
		for (Player pe : lev.m_6907_()) {
			if (pe != null) {
				List<TickingBlockEntity> cols = lev.f_151512_; 
				// A core gains resources only when m_46461_ holds; it must be a Center core with
				// an m_20275_ value under 400*400, and the smallest value wins, so each player
				// adds +2 to at most one core, and a core nearest to two players gets +4.
				if (lev.m_46461_()) {
					TileEntityCore colony=null;
					TileEntityCore colonyselect=null;
					double d = 400*400;
					for (TickingBlockEntity p : cols) {
						if (p.m_142280_().equals("mimedex:core")) {
							colony = (TileEntityCore) lev.m_7702_(p.m_142689_());
							if (colony.Center) {
								if (pe.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_())<d) {
									colonyselect=colony; d=pe.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_());									
								}
							}
						}
					}
					if (colonyselect != null) {											
						colonyselect.ResourceGain+=2;	
						colonyselect.Phase=Phase; 							
					}
				}	
				
				TileEntityEmbassy emb=null;
				TileEntityEmbassy embselect=null;
				double e = 400*400;
				// Each staffed embassy first lifts Phase and Power to its savePhase and powerLevel
				// if higher, then is written the running maximum, so embassies earlier in the list
				// can hold lower values than later ones until the next run.
				for (TickingBlockEntity p : cols) {
					if (p.m_142280_().equals("mimedex:embassy")) {
						emb = (TileEntityEmbassy) lev.m_7702_(p.m_142689_());
						if (emb.isStaffed) {
							if (emb.savePhase>Phase) {Phase=emb.savePhase;}
							if (emb.powerLevel>Power) {Power=emb.powerLevel;}
							emb.savePhase=Phase; emb.powerLevel=Power;
							if (pe.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_())<e) {
								embselect=emb; e=pe.m_20275_(p.m_142689_().m_123341_(), p.m_142689_().m_123342_(), p.m_142689_().m_123343_());									
							}
						}
					}
				}
				// Only the nearest staffed embassy with an m_20275_ value under 400*400 gets
				// gainPri for this player.
				if (embselect != null) {
					embselect.gainPri=true; 
				}

			}
		}
		// Summoner waves skip the m_46461_ and MI_SPAWN checks, totems, wards and truces used by
		// mi(); Power comes from the item's Str, or 4 in Phase 2.
		for (Player pe : lev.m_6907_()) {
			if (pe.m_6844_(EquipmentSlot.OFFHAND).m_41720_() instanceof ItemSummoner) {				
				ItemSummoner it =(ItemSummoner) pe.m_6844_(EquipmentSlot.OFFHAND).m_41720_();
				Power = it.Str;
				if (Phase==2) {
					Power=4; 
				}
				// Summon picks the mission forced into spawnWave while Size picks its unit pool;
				// force 1 becomes mission 0 inside spawnWave. Diplomacy always uses pool 3 and
				// mission 11, and Build forces mission 4 or, one time in three, mission 15.
				switch (it.Summon) {
					case "Mi":
						// Mi spawns nothing here; it cuts the timed countdown to 20 so mi() runs
						// soon.
						tick = 20;
						break;
					case "Scout":
						spawnWave(pe,lev,it.Size,1);
						break;
					case "Explore":
						spawnWave(pe,lev,it.Size,2);
						break;						
					case "Hunt":
						spawnWave(pe,lev,it.Size,3);
						break;		
					case "Diplomacy":
						spawnWave(pe,lev,3,11);
						break;		
					case "Build":						
						int bs = 4;
						if (lev.m_5822_().nextInt(3) == 0) {
							bs = 15;
						}
						spawnWave(pe,lev,it.Size,bs);
						break;		
				}
				// The offhand stack gets m_41774_(1) after any Summon value, including ones no
				// case matches.
				pe.m_6844_(EquipmentSlot.OFFHAND).m_41774_(1);
			}
		}
	}
	
	/**
	 * Counters drop by one per call, so a negative tick or check only means tick() acts on its
	 * next call.
	 */
	public void time() {
		tick--; 
		check--; 
		executeTicks = false;			
		executeChecks = false;			
	}
	
	/**
	 * Runs a timed wave; nothing happens, and tick is left as it was, unless m_46461_ holds and
	 * MI_SPAWN is on.
	 */
	public void mi(ServerLevel lev) {
		Random r = lev.m_5822_();	
		
		if ((!lev.m_46461_())||(!MiCon.MI_SPAWN.get())) {
			
		} else {		
			setPhase(lev);
			// Plays starts as every player and shrinks as players are excused or grouped; only
			// players still in it are handled below.
			List<ServerPlayer> Plays = new ArrayList<ServerPlayer>(lev.m_6907_());
			List<Player> Targets = new ArrayList<Player>();
			List<Integer> PlaysInArea = new ArrayList<Integer>();
						
			for (Player pe : lev.m_6907_()) {
				if ((pe != null)&&(Plays.contains(pe))) {
					boolean cancelled = false;
					List<TickingBlockEntity> all = lev.f_151512_; 
					for (TickingBlockEntity e: all ) {
						// A totem with an m_20275_ value under 4096 excuses this player only.
						if (e.m_142280_().equals("mimedex:totem")) {
							if (pe.m_20275_(e.m_142689_().m_123341_(), e.m_142689_().m_123342_(), e.m_142689_().m_123343_())<4096) {
								Plays.remove(pe); cancelled = true;
							}
						}
						// A truce embassy within 256*256 of any player cancels the whole wave for
						// everyone and sets the next wait to the embassy's truceTime plus 10.
						if (e.m_142280_().equals("mimedex:embassy")) {
							if (pe.m_20275_(e.m_142689_().m_123341_(), e.m_142689_().m_123342_(), e.m_142689_().m_123343_())<256*256) {
								if (((TileEntityEmbassy)lev.m_7702_(e.m_142689_())).isTruce()) {
									tick = ((TileEntityEmbassy)lev.m_7702_(e.m_142689_())).truceTime + 10;
									return;
								}
							}
						}
					}				
					
					if (!cancelled) {
						// Every ward stack in the inventory advances one step: TUBIAN_WARD becomes
						// TUBIAN_WARD2, TUBIAN_WARD2 becomes TUBIAN_WARD3, and any other ward item
						// becomes TUBIAN_WARD_USED. The holder and each player whose m_20270_ to
						// them is under 100 are excused.
						for (int i = 0; i < pe.m_150109_().m_6643_(); i++) {
							ItemStack stack = pe.m_150109_().m_8020_(i);		
							if ((stack.m_41720_() instanceof ItemTubianWard)) {
								cancelled = true;
								Plays.remove(pe);
								for (Player pe2 : lev.m_6907_()) {
									if (pe2.m_20270_(pe) < 100) {
										Plays.remove(pe2);
									}
								}
								if (stack.m_150930_(ModItems.TUBIAN_WARD.get())) {
									pe.m_150109_().m_6836_(i, ModItems.TUBIAN_WARD2.get().m_7968_());
								} else if (stack.m_150930_(ModItems.TUBIAN_WARD2.get())) {
									pe.m_150109_().m_6836_(i, ModItems.TUBIAN_WARD3.get().m_7968_());
								} else {
									pe.m_150109_().m_6836_(i, ModItems.TUBIAN_WARD_USED.get().m_7968_());
								}
							}
						}					
					}	
				}
			}
			
			// Each remaining player becomes one target and absorbs nearby players so they get no
			// wave of their own; PlaysInArea keeps each group count in the same order as Targets.
			for (Player pe : lev.m_6907_()) {
				if ((pe != null)&&(Plays.contains(pe))) {
					// inArea is 1 plus the number of players passing the distance check, capped at 5.
					// It becomes that target's PlayersArea.
					int inArea = 1;
					for (Player pe2 : lev.m_6907_()) {
						if (pe2.m_20270_(pe) < 100) {
							Plays.remove(pe2); if (inArea <5) {inArea++;}
						}
					}		
					Targets.add(pe); Plays.remove(pe); PlaysInArea.add(inArea);  
				}
			}
			
			
			// setPower rebuilds Power from scratch, dropping any raise check() took from
			// embassies.
			setPower(lev);

			
			clearWeightMi();
			if (Targets.size()<1) {
				setTick(15000 + r.nextInt(8000)); return; 
			}
						
			// These ids become spawnWave's typ. Kind 3 is added only when no embassy exists, since
			// a null player makes allEmbassies count every one. Example: Power 3 with no embassies
			// gives id 0 40, id 1 60, id 2 40, id 3 30 and id 4 10, total 180.
			addWeightMi(0,40);			
			if (Power>0) {
				addWeightMi(1,40);
				addWeightMi(2,20);
			}
			if (Power>1) {			
				addWeightMi(1,10);	
				addWeightMi(2,10);
				if (allEmbassies(lev,null).isEmpty()) {
					addWeightMi(3,30);
				}
			}
			if (Power>2) {			
				addWeightMi(1,10);	
				addWeightMi(2,10);
				addWeightMi(4,10);
			}
			

			int typ; 		
				typ = getMi(r);
				// A queued id overrides the roll once, then is cleared.
				if 	(nextMissionID>0) {
					typ=nextMissionID; nextMissionID=0;
				}			
			clearWeightMi();			
			
				// Each kind sets the wait for the next wave; setTick divides by MI_SPAWNRATE, so
				// at rate 2.0 a kind 0 draw of 13000+500 gives tick 6750.
				switch (typ) {
					case 0:
						setTick(13000 + r.nextInt(5500));
						break; 
					case 1:
						setTick(15500 + r.nextInt(8000));				
										break; 
					case 2:
						setTick(22500 + r.nextInt(9000));
										break; 
					case 3:
						setTick(13000 + r.nextInt(5500));
										break; 
					case 4:
						// Kind 4 assigns tick directly, skipping the spawn-rate division, and
						// queues kind 5. If any target has an embassy in range, those embassies
						// are told and no units spawn this time; otherwise kind 4's pool spawns
						// now.
						tick=13000; nextMissionID=5;
										if (announceArmy(lev,Targets)) {
											return;
										} else {
											break; 
										}
					case 5:
						setTick(24000 + r.nextInt(12000));
						break; 
				}
				
				// Targets and PlaysInArea share indices, so i pairs each target with its own group
				// count.
				int i=0;
				for (Player pe : Targets) {
					PlayersArea=PlaysInArea.get(i);	
					spawnWave(pe,lev,typ,0); i++;
				}
		}
	}
	
	/**
	 * Builds one squad near pe. typ picks a pool of missions, and force, when above 0, overrides
	 * the rolled mission. The mission then sets the spawn point, the point budget and a second
	 * table of unit ids, and units are drawn and spawned until the budget is used up.
	 */
	private void spawnWave(Player pe, ServerLevel lev, int typ, int force) {
		LOGGER.info("Spawning wave...");
		Random r = lev.m_5822_();
		
		float type_size = 1.0F; double size_config = MiCon.MI_SPAWNSIZE.get();
		
		// On this first use of the table the ids are mission numbers for the switch below, not
		// unit ids.
		clearWeightMi();
		TargetTechnique = 0;
		// typ 3, 4 and 5 each allow a single mission: 11, 12 and 13.
		switch (typ) {
			case 0:
				addWeightMi(0,20);
				if ((Power>0)&&(MiCon.MI_SPAWN_GUARDIANS.get())) {
					addWeightMi(1,20);
				}
				if ((Power>1)&&(MiCon.MI_UNIT_BILLOOS.get())) {
					addWeightMi(5,20);
				}
				// Mission 8 enters the pool only if findWaterSpawn finds an ocean spot now; its
				// spawn point is searched again later.
				if ((Power>1)&&(MiCon.MI_UNIT_SUBMIRINE.get())&&(findWaterSpawn(lev, pe.m_142538_(), 60, 100)!=null)) {
					addWeightMi(8,30);
				}
				if ((Power>1)&&(MiCon.MI_UNIT_COMMANDOS.get())) {
					if (Power>3) {
						addWeightMi(7,5);
						addWeightMi(14,4);
					} else {
						addWeightMi(7,9);
					}
				}
				if ((Power>1)&&(MiCon.MI_SPAWN_MINERS.get())) {
					// Miners weigh in only while pe's y is below 90, five times heavier below 40.
					if (pe.m_142538_().m_123342_()<90) {
						if (pe.m_142538_().m_123342_()<40) { addWeightMi(6,30); }
						else {addWeightMi(6,6);}
					}
				}		
				type_size = 0.8F; 
				break; 
			case 1: 
				if (MiCon.MI_SPAWN_EXPLORERS.get()) {
					addWeightMi(2,20);
				} else {
					addWeightMi(0,20);
				}
				if (MiCon.MI_SPAWN_HUNTERS.get()) {
					addWeightMi(3,12);
				}
				if (Power>1) {					
					if (MiCon.MI_SPAWN_BUILDERS.get()) {
						addWeightMi(4,10);
						if (allColonies(lev, pe).isEmpty())
						  addWeightMi(15,20);
					}
					if ((MiCon.MI_SPAWN_MINERS.get())&&(pe.m_142538_().m_123342_()<90)) {
						if (pe.m_142538_().m_123342_()<40) { addWeightMi(6,30); }
						else {addWeightMi(6,6);}
					}
					if (MiCon.MI_UNIT_COMMANDOS.get()) {
						if (Power>3) {
							addWeightMi(7,7);
							addWeightMi(14,5);
						} else {
							addWeightMi(7,12);
						}
					}					
				}
				if ((Power>3)&&(MiCon.MI_UNIT_CARRYMI.get())) {
					addWeightMi(9,7);
					if ((MiCon.MI_UNIT_BILLOOS.get())&&(pe.m_142538_().m_123342_()>100)) {
						addWeightMi(10,10);
					}
				}
				break; 
			case 2:
				if (MiCon.MI_SPAWN_EXPLORERS.get()) {
					addWeightMi(2,20);
				} else {
					addWeightMi(0,20);
				}
				if (MiCon.MI_SPAWN_HUNTERS.get()) {
					addWeightMi(3,12);
				}
				if (Power>1) {
					if (MiCon.MI_SPAWN_BUILDERS.get()) {
						addWeightMi(4,10);
						if (allColonies(lev, pe).isEmpty())
						   addWeightMi(15,20);
					}
				}	
				if ((Power>2)&&(MiCon.MI_UNIT_BILLOOS.get())&&(pe.m_142538_().m_123342_()>100)) {
					addWeightMi(10,7);
				}
				type_size = 1.3F; 
				break;			
			case 3: 
				addWeightMi(11,20);
				break;
			case 4: 
				addWeightMi(12,20);
				break;			
			case 5: 
				addWeightMi(13,20);
				break;
		}
		// Group factor. With PlayersArea 2, type_size becomes 1.0 × 1.3; with 5 it becomes 1.0 ×
		// 2.2. For typ 0 these are 0.8 × 1.3 = 1.04.
		type_size*=0.7F+(PlayersArea*0.3F);
		
		int missiontyp;		
		missiontyp=getMi(r);
		// force 0 means no override, so a forced Scout arrives as force 1 and is mapped back to
		// mission 0 here. The roll above still runs first and needs a non-empty table.
		if (force>0) {
			missiontyp=force; if (force==1) {missiontyp=0;}
		}
		// Cleared again so each mission case can fill the table with unit ids for the spending
		// loop.
		clearWeightMi();
		
		Points = 1; 
		// MissionDest stays null unless the mission aims at pe's position, in which case the
		// leader patrols there.
		MissionDest = null; 
		BlockPos spawnpoint = null;
		BlockPos spawnpos = null;
		boolean isUnderground = false;
		MissionID=missiontyp;
		switch (missiontyp) {
			case 0: Mission="Scout"; 
					spawnpoint=findSpawn(lev, pe.m_142538_(), 70, 100); 
					// Example: Power 2 and a roll of 10 give 31+10+30 = 71 points. With type_size
					// 1.04 and config 1.0 the product is 73.84 before the Mth call.
					Points = 31 + r.nextInt(20); 
					Points += Power*15; 
					Points = Mth.m_14165_(Points*type_size*size_config);
				
					if (Power<2) {
						addWeightMi(0,40);
					}					
					if (Power>0) {
						addWeightMi(1,30); addWeightMi(3,10); 	addWeightMi(4,10); 
						addWeightMi(2,25);
					}
					if (Power>1) {
						addWeightMi(8,10); addWeightMi(9,10); 
					}
					if (Power>3) {
						addWeightMi(17,20); addWeightMi(19,10);
					}
					break;
			case 1: Mission="Guardian";
					spawnpoint=findSpawn(lev, pe.m_142538_(), 85, 115); 
					Points = 31 + r.nextInt(20); 
					Points += Power*20; 
					Points = Mth.m_14165_(Points*type_size*size_config);
					
					addWeightMi(1,30); 	addWeightMi(4,10); 
					addWeightMi(2,25);
					if (Power>1) {
						addWeightMi(8,10); addWeightMi(9,10); addWeightMi(20,3);
					}
					if (Power>3) {
						addWeightMi(17,20); addWeightMi(19,10);
					}
					break;
			case 2: Mission="Explore";
					spawnpoint=findSpawn(lev, pe.m_142538_(), 85, 115); 
					Points = 31 + r.nextInt(20); 
					Points += Power*20; 
					Points = Mth.m_14165_(Points*type_size*size_config);
					
					addWeightMi(1,30); addWeightMi(3,20); 	addWeightMi(4,10); 
					addWeightMi(2,25);
					if (Power>1) {
						addWeightMi(5,5);addWeightMi(7,5); 
						addWeightMi(8,10); addWeightMi(9,10); addWeightMi(20,5);
					}
					if (Power>2) {
						addWeightMi(10,3);addWeightMi(12,2); 
					}
					if (Power>3) {
						addWeightMi(17,20); addWeightMi(19,10);
					}
					break;
			case 3: MissionDest=pe.m_142538_(); 
					spawnpoint=findSpawn(lev, pe.m_142538_(), 50, 70); Mission="Hunt"; 
					Points = 41 + r.nextInt(20); 
					Points += Power*25; 
					Points = Mth.m_14165_(Points*type_size*size_config);
					
					addWeightMi(1,30); 	addWeightMi(4,10); 
					addWeightMi(2,25);
					if (Power>1) {
						addWeightMi(5,5);addWeightMi(6,7); addWeightMi(7,5); 
						addWeightMi(8,12); addWeightMi(9,12); addWeightMi(20,5);
					}
					if (Power>2) {
						addWeightMi(10,4);addWeightMi(12,2); addWeightMi(14,2); 
					}
					if (Power>3) {
						addWeightMi(17,20); addWeightMi(19,10); addWeightMi(11,2); addWeightMi(16,2); 
					}
					break;
			case 4: 				
					Mission="Build"; 
					spawnpoint=findSpawn(lev, pe.m_142538_(), 120, 150); 
					Points = 61 + r.nextInt(30); 
					Points += Power*25; 
					// Build missions scale by type_size squared, so larger groups grow them faster
					// than other missions.
					Points = Mth.m_14165_(Points*(type_size*type_size)*size_config);
				
					addWeightMi(0,40);
					addWeightMi(1,30); addWeightMi(3,30); 	addWeightMi(4,10); 
					addWeightMi(2,25);
					if (Power>1) {
						addWeightMi(5,5);addWeightMi(7,5); 
						addWeightMi(8,10); addWeightMi(9,10); 
					}
					if (Power>2) {
						addWeightMi(10,3);
					}
					if (Power>3) {
						addWeightMi(17,20); addWeightMi(19,10);
					}
					break;
			case 5: 
					Mission="Alone";
					spawnpoint=findSpawn(lev, pe.m_142538_(), 95, 125);
					Points = 10; 					
					Points += Power*10; 
					Points = Mth.m_14165_(Points*type_size*size_config);
					
					addWeightMi(12,10);				
					break;
			case 6: Mission="Miners"; 
					// Miners start at pe's own position; setExtraParameters then replaces it with
					// an offset point.
					spawnpoint = pe.m_142538_(); 
					Points = 21 + r.nextInt(20); 
					Points += Power*10; 
					Points = Mth.m_14165_(Points*type_size*size_config);		
				
					addWeightMi(3,10); 
					isUnderground=true; 
					break;
			case 7: Mission="Assassinate"; 
					spawnpoint=findSpawn(lev, pe.m_142538_(), 50,75); 
					Points = 11 + r.nextInt(20); 
					Points += Power*15; 
					Points = Mth.m_14165_(Points*type_size*size_config);
				
					addWeightMi(6,10); 
					break;
			case 8: Mission="Alone";
					spawnpoint=findWaterSpawn(lev, pe.m_142538_(), 60, 100);
					while (spawnpoint==null) {
						spawnpoint=findWaterSpawn(lev, pe.m_142538_(), 60, 100); 
					}
					Points = 10; 
					Points += Power*10; 
					Points = Mth.m_14165_(Points*type_size*size_config);
					
					addWeightMi(13,10);				
					break;
			case 9: Mission="Alone";
					spawnpoint=findSpawn(lev, pe.m_142538_(), 95, 125);
					Points = 20; 
					Points += Power*10; 
					Points = Mth.m_14165_(Points*type_size*size_config);
					
					addWeightMi(11,10);				
					break;			
			case 10: MissionDest=pe.m_142538_(); 
					Mission="AirRaid"; 
					spawnpoint=findSpawn(lev, pe.m_142538_(), 75, 105); 
					Points = 21 + r.nextInt(20); 
					Points += Power*25; 
					Points = Mth.m_14165_(Points*type_size*size_config);
				
					addWeightMi(15,10); addWeightMi(12,5);
					break;
			case 11: Mission="Diplomacy"; 
					spawnpoint=findSpawn(lev, pe.m_142538_(), 50,65); 
					Points = 11 + r.nextInt(10); 
					Points += Power*5; 
					Points = Mth.m_14165_(Points*type_size*size_config);
					
					addWeightMi(18,10);
					break;
			case 12: MissionDest=pe.m_142538_(); 
					Mission="Message"; 
					spawnpoint=findSpawn(lev, pe.m_142538_(), 50,65); 
					Points = 11 + r.nextInt(10); 
					Points += Power*5; 
					Points = Mth.m_14165_(Points*type_size*size_config);
								
					addWeightMi(18,10);
					break;		
			case 13: Mission="Hunt"; 
					MissionDest=pe.m_142538_(); 
					spawnpoint=findSpawn(lev, pe.m_142538_(), 50, 70); 
					Points = 71 + r.nextInt(30); 
					Points += Power*50; 
					Points = Mth.m_14165_(Points*type_size*size_config);
				
					addWeightMi(1,30); 	addWeightMi(4,10); 
					addWeightMi(2,25);
					if (Power>1) {
						addWeightMi(5,5);addWeightMi(6,7); addWeightMi(7,5); 
						addWeightMi(8,12); addWeightMi(9,12); addWeightMi(20,5);
					}
					if (Power>2) {
						addWeightMi(10,4);addWeightMi(12,2); addWeightMi(14,2); 
					}
					if (Power>3) {
						addWeightMi(17,20); addWeightMi(19,10); addWeightMi(11,2); addWeightMi(16,2); 
					}
					// Only mission 13 picks a technique, 1 to 3; it reaches the first leader only,
					// because TargetTechnique is zeroed after each spawn.
					TargetTechnique = 1+r.nextInt(3);
					break; 
			case 14: Mission="Snipers"; 
					spawnpoint=findSpawn(lev, pe.m_142538_(), 75, 105); 
					Points = 11 + r.nextInt(20); 
					Points += Power*15; 
					Points = Mth.m_14165_(Points*type_size*size_config);
									
					addWeightMi(16,10); 
					break;	
			case 15: Mission="Build"; 
					spawnpoint=findSpawn(lev, pe.m_142538_(), 30, 60); 
					// MissionDest is taken from the findSpawn point before setExtraParameters
					// moves spawnpoint, so the squad's destination and its spawn differ.
					MissionDest=spawnpoint.m_7495_();
					Points = 61 + r.nextInt(30); 
					Points += Power*25; 					
					Points = Mth.m_14165_(Points*(type_size*type_size)*size_config);
								
					addWeightMi(0,40);
					addWeightMi(1,30); addWeightMi(3,30); 	addWeightMi(4,10); 
					addWeightMi(2,25);
					if (Power>1) {
						addWeightMi(5,5);addWeightMi(7,5); 
						addWeightMi(8,10); addWeightMi(9,10);					
					}
					if (Power>2) {
						addWeightMi(10,3);
					}
					if (Power>3) {
						addWeightMi(17,20); addWeightMi(19,10);
					}
					isUnderground=true; 
					break;
		}
		boolean lead = true; int minumber=0;
		// Fills the objective fields every unit copies and, for missions 6 and 15, returns a new
		// spawn point after carving blocks around it.
		spawnpoint = setExtraParameters(pe, lev, spawnpoint, missiontyp);
		// A unit is spawned whenever Points is still above 0, whatever it costs, so the last one
		// can overshoot. Example: with 20 points, a Spear (12) leaves 8, a plain unit (8) leaves 0
		// and the loop stops after two units.
		while (Points>0) {
			minumber++;
			int mi=getMi(r);
			// A leader never spawns as unit 14; it becomes unit 1.
			if (lead&&(mi==14)) {mi=1;}
			// Substitutions run in this order and chain: with CARRYMI, BILLOOS and TONKS all off,
			// a roll of 11 becomes 12, then 10, then 5.
			if (!MiCon.MI_UNIT_COMMANDOS.get()) {
				if (mi==6) {	mi=4;	}	
				if (mi==16) {	mi=4;	}	
			}
			if (!MiCon.MI_UNIT_WIZARDS.get()) {
				if (mi==7) {	mi=2;	}	
			}
			if (!MiCon.MI_UNIT_CARRYMI.get()) {
				if (mi==11) {	mi=12;	}	
			}
			if (!MiCon.MI_UNIT_BILLOOS.get()) {
				if (mi==12) {	mi=10;	}	
			}
			if (!MiCon.MI_UNIT_TONKS.get()) {
				if (mi==10) {	mi=5;	}	
			}
			if (!MiCon.MI_UNIT_INCINERATORS.get()) {
				if (mi==14) {	mi=5;	}	
			}
			
			// With isUnderground set, every unit stacks on the spawn point; otherwise
			// findGridSpawn scatters each unit up to 5 blocks off on x and z.
			if (isUnderground) {
				spawnpos = spawnpoint; 
			} else {
				spawnpos = findGridSpawn(lev, spawnpoint, 6); 
			}
			
			EntityMi m;
				switch (mi) {
				case 0:
					Points-=8;
					spawnMi(lev, ModEntities.MI.get(), "", spawnpos, lead); 
					break;
				case 1:
					Points-=12;
					spawnMi(lev, ModEntities.MI.get(), "Spear", spawnpos, lead);
					break;
				case 2:
					Points-=14;
					spawnMi(lev, ModEntities.MI.get(), "Bow", spawnpos, lead);
					break;
				case 3:
					Points-=10;
					spawnMi(lev, ModEntities.MI.get(), "Pickaxe", spawnpos, lead);
					break;					
				case 4:
					Points-=12;
					spawnMi(lev, ModEntities.MI.get(), "Sword", spawnpos, lead);
					break;					
				case 5:
					Points-=25; 
					spawnMi(lev, ModEntities.GOOB.get(), "", spawnpos, lead);
					break;	
				case 6:
					Points-=20; 
					spawnMi(lev, ModEntities.COMMANDO.get(), "", spawnpos, lead);
					break;		
				case 7:
					Points-=20; 
					spawnMi(lev, ModEntities.MI.get(), "Gem", spawnpos, lead);
					break;		
				case 8:
					Points-=14; 
					spawnMi(lev, ModEntities.MI.get(), "Rider", spawnpos, lead);
					break;
				case 9:
					Points-=16; 
					spawnMi(lev, ModEntities.MI.get(), "RiderBow", spawnpos, lead);
					break;		
				case 10:
					Points-=50; 
					spawnMi(lev, ModEntities.TONK.get(), "", spawnpos, lead);
					break;
				case 11:
					Points-=100; 
					spawnMi(lev, ModEntities.CARRYMI.get(), "", spawnpos, lead);
					break;
				case 12:
					Points-=50; 
					spawnMi(lev, ModEntities.BILLOO.get(), "", spawnpos.m_6630_(40), lead);
					break;		
				case 13:
					Points-=50; 
					spawnMi(lev, ModEntities.SUBMIRINE.get(), "", spawnpos, lead);
					break;
				case 14:
					Points-=60; 
					spawnMi(lev, ModEntities.INCINERATOR.get(), "", spawnpos, lead);
					break;
				case 15:
					Points-=35; 
					spawnMi(lev, ModEntities.PLANE.get(), "", spawnpos.m_6630_(40), lead);
					break;
				case 16:
					Points-=30; 
					spawnMi(lev, ModEntities.COMMANDO.get(), "Rifle", spawnpos, lead);
					break;
				case 17:
					Points-=15; 
					spawnMi(lev, ModEntities.MI.get(), "SpearMiridium", spawnpos, lead);
					break;		
				case 18:
					Points-=10; 
					// Unit 18 is the only case that keeps the returned entity, so it can set its
					// head slot item.
					m = spawnMi(lev, ModEntities.MI.get(), "", spawnpos, lead);
					m.m_8061_(EquipmentSlot.HEAD,new ItemStack(Items.f_42660_));
					break;
				case 19:
					Points-=17; 
					spawnMi(lev, ModEntities.MI.get(), "Pistol", spawnpos, lead);
					break;
				// Unit 20 spawns two entities for one cost, both with the same lead flag, so when
				// it is the first pick it makes two leaders.
				case 20:
					Points-=35; 
					spawnMi(lev, ModEntities.MI.get(), "Mortimi", spawnpos, lead);
					spawnMi(lev, ModEntities.MI.get(), "Mortimi", spawnpos, lead);
					break;		
				}
			TargetTechnique = 0;
			// Mission 13 keeps its first two spawns as leaders
			if ((minumber>=2)||(MissionID!=13)) {lead = false;}
			
		}
		
		if ((spawnpoint.m_123342_()<-30)&&(missiontyp!=10)&&(missiontyp!=5)) {
		}
	}
	
	/**
	 * Power counts how many of three thresholds the value m_46467_()/24000 has reached, each
	 * threshold scaled by MI_UPGRADE_TIME through Mth.m_14165_. Example on HARD with scale 1.0 and
	 * a quotient of 8: 3 and 7 are reached and 12 is not, so Power is 2. Loop order does not
	 * change the count.
	 */
	private void setPower(ServerLevel lev) {
		// Phase 2 pins Power at 4, the only way setPower goes above 3.
		if (Phase==2) {
			Power=4;
		} else {
			long[] Thresholds = {6,12,24};
			if (lev.m_46791_()==Difficulty.NORMAL) {
				Thresholds[0]=5; Thresholds[1]=9; Thresholds[2]=18;
			} else if (lev.m_46791_()==Difficulty.HARD) {
				Thresholds[0]=3; Thresholds[1]=7; Thresholds[2]=12;
			}
			double UpgradeTime = MiCon.MI_UPGRADE_TIME.get();
			 
			Power=0;
			for (int i = 2; i >= 0; i--) {
				Thresholds[i] = Mth.m_14165_(Thresholds[i]*UpgradeTime); 
				if ((lev.m_46467_()/24000)>=Thresholds[i]) { 
					Power++;
				}
			}
		}		
	}
	
	/**
	 * Clears the objective fields for every mission, then sets an objective for 6, 7, 11, 14 and
	 * 15; only 6 and 15 move the spawn point and change blocks.
	 */
	private BlockPos setExtraParameters(Player pe, ServerLevel lev, BlockPos spa, int missiontyp) {		
		TargetDirection = 0F;
		TargetObjective = null;
		TargetLocation = null;
		switch (missiontyp) {
			case 6: Random random = lev.m_5822_();		
					int modx = 0, modz = 0;
					// The offset is 30 on one axis in one of four directions, each with equal
					// chance, and TargetDirection comes from the Direction facing back toward pe,
					// so +30 on x pairs with WEST.
					if (random.nextBoolean()) {	if (random.nextBoolean()) { modx=30; TargetDirection =Direction.WEST.m_122435_(); } else {modx=-30;TargetDirection =Direction.EAST.m_122435_();} } 
					else { if (random.nextBoolean()) { modz=30;TargetDirection =Direction.NORTH.m_122435_(); } else {modz=-30;TargetDirection =Direction.SOUTH.m_122435_();} } 
					spa = pe.m_142538_().m_142082_(modx, 0, modz);
					// pe's y picks the objective: above 50 gives TunnelUp with the point moved by
					// m_6625_(30), 1 to 50 gives Path, and 0 or below gives Tunnel with the point
					// moved by m_6630_(30).
					if (pe.m_142538_().m_123342_()>50) {
						if (lev.m_45527_(pe.m_142538_())) {
							spa = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, spa);	
						}
						TargetObjective = "TunnelUp";
						spa = spa.m_6625_(30); 
						TargetLocation = spa;
					} else if (pe.m_142538_().m_123342_()>0) {
						TargetObjective = "Path";
						TargetLocation = spa.m_7495_();
					} else {
						TargetObjective = "Tunnel";
						spa = spa.m_6630_(30); 
						TargetLocation = spa;
					}
					
					
					// Carves a 5 by 5 area from one layer below spa to two above it. On the bottom
					// layer, a block equal to Blocks.f_50016_'s default state becomes
					// MISTRUM_BRICK. On any layer, the bottom one included, another block is
					// removed unless m_45527_ holds three blocks up from it.
					for (int x =0; x< 5; x++) {
						for (int z =0; z< 5; z++) {
							for (int layer =0; layer< 4; layer++) {
								BlockPos pos = spa.m_142082_(-2+x, layer-1,-2+z);
								if (layer==0&&lev.m_8055_(pos)==Blocks.f_50016_.m_49966_()) {
									lev.m_7731_(pos, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								} else if (lev.m_8055_(pos)!=Blocks.f_50016_.m_49966_()&&!lev.m_45527_(pos.m_6630_(3))) {
									lev.m_46961_(pos, false);
								} 
							}	
						}					
					}	
					break;
			case 7: 
					TargetObjective = "Assassinate";
				break; 
			case 11:
					TargetObjective = "Diplomacy";
				break; 				
			case 14:
					TargetObjective = "Snipers";
				break; 
			case 15:
					// Mission 15 moves the point using a random goUnder of 30 to 59, then clears a
					// 6 by 6 area (offsets -2 to 3) with the same rules as mission 6.
					int goUnder = 30 + lev.m_5822_().nextInt(30);
					spa = spa.m_6625_(spa.m_123342_()-goUnder);
					for (int x =0; x< 6; x++) {
						for (int z =0; z< 6; z++) {
							for (int layer =0; layer< 4; layer++) {
								BlockPos pos = spa.m_142082_(-2+x, layer-1,-2+z);
								if (layer==0&&lev.m_8055_(pos)==Blocks.f_50016_.m_49966_()) {
									lev.m_7731_(pos, ModBlocks.MISTRUM_BRICK.get().m_49966_(), 3);
								} else if (lev.m_8055_(pos)!=Blocks.f_50016_.m_49966_()&&!lev.m_45527_(pos.m_6630_(3))) {
									lev.m_46961_(pos, false);
								} 
							}	
						}					
					}					
				break; 
		}
		return spa;
	}
	
	/**
	 * Tries up to 15 random points on a ring of radius radMin to radMax-1 and keeps the first
	 * whose biome category is neither OCEAN nor RIVER and whose heightmap top has y above 10; if
	 * none qualifies, the 15th point is used. radMax must exceed radMin or nextInt throws.
	 */
	private BlockPos findSpawn(ServerLevel lev, BlockPos center, int radMin, int radMax) {
		Random r = lev.m_5822_();
		
		int complete = 0; 
		int rad; int dx,dz; 
		BlockPos there = center;
		while (complete<15) {
			rad = radMin+r.nextInt(radMax-radMin);
			double ang = r.nextDouble()*Math.PI*2; 
			// Math.ceil rounds both offsets up, so negative offsets move toward zero: -7.4 becomes
			// -7.
			dx = (int) Math.ceil(Math.cos(ang)*rad);
			dz = (int) Math.ceil(Math.sin(ang)*rad);			
			there=new BlockPos(center.m_123341_()+dx, center.m_123342_(), center.m_123343_()+dz);
			complete++;
			
			if (Biome.m_204183_(lev.m_204166_(there)) != Biome.BiomeCategory.OCEAN) {
				if (Biome.m_204183_(lev.m_204166_(there)) != Biome.BiomeCategory.RIVER) {
					if (lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there).m_123342_()>10)
						complete=15;										
                }
			}
		}
		
		// The result is the MOTION_BLOCKING_NO_LEAVES heightmap position at that x and z, whatever
		// center's height was.
		there = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there);     
		return there; 
	} 
	
	/**
	 * Looks for an OCEAN biome point on the ring. The counter reaches 20 on the twentieth draw and
	 * returns null before that draw is tested, so at most 19 candidates are checked.
	 */
	private BlockPos findWaterSpawn(ServerLevel lev, BlockPos center, int radMin, int radMax) {
		Random r = lev.m_5822_();
		
		int complete = 0; 
		int rad; int dx,dz; 
		BlockPos there = center;
		while (complete<20) {
			rad = radMin+r.nextInt(radMax-radMin); 
			double ang = r.nextDouble()*Math.PI*2; 
			dx = (int) Math.ceil(Math.cos(ang)*rad);
			dz = (int) Math.ceil(Math.sin(ang)*rad);			
			there=new BlockPos(center.m_123341_()+dx, center.m_123342_(), center.m_123343_()+dz);
			complete++;
			if (complete==20) {
				return null; 
			}
			
			if (Biome.m_204183_(lev.m_204166_(there)) == Biome.BiomeCategory.OCEAN) {							
					complete=20;										               
			}
		}
		
		there = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there);     
		return there; 
	} 
	
	/**
	 * Each offset is 0 to radMax-1 with a random sign, so radMax 6 gives -5 to 5 on x and z; the
	 * result snaps to the heightmap.
	 */
	private BlockPos findGridSpawn(ServerLevel lev, BlockPos center, int radMax) {
		Random r = lev.m_5822_();
		
		int dx,dz; BlockPos there;
			dx = r.nextInt(radMax);
			dz = r.nextInt(radMax);	
			if (r.nextBoolean()) {dx*=-1;}
			if (r.nextBoolean()) {dz*=-1;}
			there=new BlockPos(center.m_123341_()+dx, center.m_123342_(), center.m_123343_()+dz);
		
		there = lev.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, there);     
		return there; 
	} 

	/**
	 * Phase only rises: the force flag or any active obelisk block entity sets 2; otherwise 0
	 * becomes 1 and 2 stays 2.
	 */
	private void setPhase(ServerLevel lev) {	
		if (MiCon.FORCE_PHASE_TWO.get()) {
			Phase=2;	
		} else {
			List<TickingBlockEntity> all = lev.f_151512_; 
			for (TickingBlockEntity e: all ) {
				if (e.m_142280_().equals("mimedex:tubian_obelisk_active")) {
					Phase=2; return; 
				}
			}
			if (Phase<=1)
				Phase=1;
		}
	}
	
	/**
	 * A higher MI_SPAWNRATE shortens the wait: 15000 at rate 1.5 gives 10000.
	 */
	private void setTick(int i) {
		tick = Mth.m_14165_(i / MiCon.MI_SPAWNRATE.get());		
	}
	
	/**
	 * Creates the entity at here, copies the shared mission, weapon, Power and objective fields
	 * onto it and adds it to the level; only leaders also get a patrol target, Greeting, a
	 * technique and an honor-based demand.
	 */
	private EntityMi spawnMi(ServerLevel lev, EntityType<?> nextType, String wep, BlockPos here, boolean Leader) {		
		EntityMi mi = (EntityMi)nextType.m_20615_(lev);	
		mi.m_6034_(here.m_123341_(),here.m_123342_(),here.m_123343_());				
		if (Leader) {
			LOGGER.info("Spawning Mis: " + Mission);
			
			mi.setPatrolLeader(true); mi.Greeting = true; 			
			// Honor is read after the position is set, so embassies are measured from the spawn
			// spot. Above 400 the demand chance grows: at 600, 600/800 is 0.75, and a nextFloat
			// over 0.25 sets demandFirst.
			double hon = getHonor(lev, mi);
			if (hon>400) {
				if ((lev.m_5822_().nextFloat()+(hon/800))>1) {
					mi.demandFirst=true; 
				}
			}
			// A leader with no MissionDest picks its own patrol target.
			if (MissionDest!=null) {
				mi.setPatrolTarget(MissionDest);
			} else {mi.findPatrolTarget();}
			
			
			mi.Technique = TargetTechnique; 
		}
		
		mi.MissionType = Mission;
		mi.Weapon = wep;
		mi.PowerLevel = Power;
		
		mi.Objective=TargetObjective;
		mi.ObjectiveTarget=TargetLocation;
		mi.ObjectiveDirection=TargetDirection;
					
		// m_6518_ runs with the PATROL spawn type before m_7967_ adds the entity to the level.
		mi.m_6518_(lev, lev.m_6436_(here), MobSpawnType.PATROL, null, null);
		lev.m_7967_(mi);
		
		return mi;
	}
	
	/**
	 * Replaces both lists instead of clearing them, starting an empty table for the next roll.
	 */
	private void clearWeightMi() {
		Mi_Weights=0; Mi_WeightTotal = 0; 
		Mi_ID= new ArrayList<Integer>();
		Mi_WeightMin= new ArrayList<Integer>();	
	}	
	
	/**
	 * Appends an entry whose range starts at the current total. Example: adding (0,40), (1,40) and
	 * (2,20) gives bounds 0, 40 and 80 and a total of 100.
	 */
	private void addWeightMi(int miID, int miWeight) {
		Mi_Weights++;
		Mi_ID.add(miID);		
		Mi_WeightMin.add(Mi_WeightTotal);
		Mi_WeightTotal+=miWeight;
	}	
	
	/**
	 * Rolls 0 to total-1 and scans from the last entry down, returning the first entry whose bound
	 * is not above the roll; with the table above, a roll of 55 picks id 1. The table must be
	 * non-empty for nextInt, and then the final return 0 is not reached, since the first bound is
	 * 0.
	 */
	private int getMi(Random r) {
		int roll = r.nextInt(Mi_WeightTotal);
		for (int i = Mi_Weights-1; i>=0; i--) {	
			if (roll>=Mi_WeightMin.get(i)) {
				return Mi_ID.get(i);
			}
		}
		
		return 0; 		
	}	
	
	/**
	 * Tells every embassy in range of each player, so an embassy near several players is told once
	 * per player; returns whether any player had one.
	 */
	protected boolean announceArmy(Level lev, List<Player> players) {
		boolean announced = false; 
		for (Player p : players) {
			List<TileEntityEmbassy> embs = allEmbassies(lev,p);
			if (!embs.isEmpty()) {
				for (TileEntityEmbassy em : embs) { em.announceArmy(); }
				announced=true;
			}
		}
		return announced;
	}
	
	/**
	 * Collects embassies whose m_20275_ value from p is below 500*500; with a null p the distance
	 * defaults to 1, so every embassy is included.
	 */
	protected List<TileEntityEmbassy> allEmbassies(Level lev, Player p) {		
		List<TickingBlockEntity> ents = lev.f_151512_; 
		List<TileEntityEmbassy> enti = new ArrayList<TileEntityEmbassy>();
		double distmax = 500*500; 
		for (TickingBlockEntity e : ents) {
			if (e.m_142280_().equals("mimedex:embassy")) {
				double disto = 1;
				if (p!=null) {
					disto = p.m_20275_(e.m_142689_().m_123341_(), e.m_142689_().m_123342_(), e.m_142689_().m_123343_());
				}
				if (disto<distmax) {
					enti.add((TileEntityEmbassy) lev.m_7702_(e.m_142689_()));
				}
			}
		 }	
		 return enti;
	}
	
	/**
	 * Returns pri of the last in-range embassy in block entity order, not the nearest one, or -1
	 * when none is in range.
	 */
	protected double getHonor(Level lev, EntityMi p) {
		List<TickingBlockEntity> ents = lev.f_151512_; 
		double Honor = -1;
		double distmax = 500*500; 
		for (TickingBlockEntity e : ents) {
			if (e.m_142280_().equals("mimedex:embassy")) {
				double disto = 1;
				if (p!=null) {
					disto = p.m_20275_(e.m_142689_().m_123341_(), e.m_142689_().m_123342_(), e.m_142689_().m_123343_());
				}
				if (disto<distmax) {
					Honor=((TileEntityEmbassy) lev.m_7702_(e.m_142689_())).pri;
				}
			}
		 }	
		 return Honor;
	}
	
	/**
	 * Uses the same range rule as allEmbassies but for cores, without the Center filter used in
	 * check().
	 */
	protected List<TileEntityCore> allColonies(Level lev, Player p) {		
		List<TickingBlockEntity> ents = lev.f_151512_; 
		List<TileEntityCore> enti = new ArrayList<TileEntityCore>();
		double distmax = 500*500; 
		for (TickingBlockEntity e : ents) {
			if (e.m_142280_().equals("mimedex:core")) {
				double disto = 1;
				if (p!=null) {
					disto = p.m_20275_(e.m_142689_().m_123341_(), e.m_142689_().m_123342_(), e.m_142689_().m_123343_());
				}
				if (disto<distmax) {
					enti.add((TileEntityCore) lev.m_7702_(e.m_142689_()));
				}
			}
		 }	
		 return enti;
	}
}
