// Plays the server's part, and no more: it constructs the mod as the game would, keeps one
// overworld with one player standing on its ground, ticks it, and prints the Mi that joined it.
import com.mimedex.Mimedex;
import entities.EntityMi;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerExample {
	public static void main(String[] args) {
		int day = args.length > 0 ? Integer.parseInt(args[0]) : 10;
		int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 7000;
		new Mimedex();
		ServerLevel level = new ServerLevel(Level.f_46428_, 1L, 64);
		ServerPlayer player = new ServerPlayer(level);
		player.m_6034_(0.5, 64, 0.5);
		level.addPlayer(player);
		level.setTime(day * 24000L + 1000);
		for (int i = 0; i < ticks; i++) {
			level.advanceTime();
			MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, level));
			MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, level));
		}
		System.out.println(level.allEntities().size() + " Mi joined the world by tick " + level.m_46467_() + " (player at " + player.m_142538_() + ")");
		for (Entity e : level.allEntities()) {
			EntityMi mi = (EntityMi) e;
			System.out.println(mi.m_6095_().getRegistryName() + " mission=" + mi.MissionType + " weapon=" + mi.Weapon
					+ " leader=" + mi.patrolLeader + " at " + mi.m_142538_());
		}
	}
}
