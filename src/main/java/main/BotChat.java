/*
 * Broadcasts chat lines under configured player names on a self-rescheduling timer, a few seconds
 * after each join, or on command. fakeChat fills the configured format, swaps randomplayer for an
 * online name, then parseSentance replaces configured words using the map that loadWords builds.
 * The on flag gates timer and join messages but not the rand or say subcommands.
 */
package main;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

import random.Util;

public class BotChat extends JavaPlugin implements Listener {
    
	/**
	 * Gates timer and join-triggered messages; flipped by the toggle subcommand.
	 */
	boolean on = true;
	/**
	 * Maps each replaceWords key to its list of alternatives; loadWords clears and rebuilds it
	 * after each config load.
	 */
	HashMap<String, ArrayList<String>> words = new HashMap<String, ArrayList<String>>();
	public void onEnable(){
        getServer().getPluginManager().registerEvents(this, this);
        if (!(new File(getDataFolder(), "config.yml")).exists()) saveDefaultConfig();
        loadWords();
        timer();
    }
	
	private void loadWords() {
		words.clear();
		for (String word : this.getConfig().getConfigurationSection("replaceWords").getKeys(false)) {
			ArrayList<String> list = (ArrayList<String>) this.getConfig().getList("replaceWords."+word);
			words.put(word, list);
		}
	}

	private void timer() {
		// Reschedules even when off, so toggling back on resumes without a restart; the delay in
		// seconds is multiplied by 20 ticks, so timeMin 5 and timeMax 10 give 100 to 200 ticks.
		if (on) randomChat();
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			public void run() {
				timer();
			}
        }, rand(this.getConfig().getInt("timeMin"),this.getConfig().getInt("timeMax")) * 20);
	}

	@SuppressWarnings("unchecked")
	private void randomChat() {
		ArrayList<String> ps = (ArrayList<String>) this.getConfig().getList("players");
		ArrayList<String> ms = (ArrayList<String>) this.getConfig().getList("messages");
		// rand(1,size)-1 yields an index from 0 to size-1; an empty list makes get throw.
		String p = ps.get(rand(1,ps.size())-1);
		String msg = ms.get(rand(1,ms.size())-1);
		fakeChat(p, msg);
	}
	
	private void fakeChat(String p, String msg) {
		String message = this.getConfig().getString("chatFormat");
		message = message.replace("<player>", p).replace("<message>", msg)
						.replace("&", "§");
		ArrayList<Player> onlinePlayers = new ArrayList<Player>(this.getServer().getOnlinePlayers());
		// With nobody online, randomplayer falls back to steve.
		if (onlinePlayers != null && !onlinePlayers.isEmpty())
			message = message.replace("randomplayer", onlinePlayers.get(rand(1, onlinePlayers.size())-1).getName());
		else message = message.replace("randomplayer", "steve");
		// Runs on the whole formatted line, so capitalization touches the format's first
		// character, not the message's.
		message = parseSentance(message);
		this.getServer().broadcastMessage(message);
	}

	public String parseSentance(String s) {
		try {
			// swap every occurrence of each configured word for a random alternative
			for (String word : this.getConfig().getConfigurationSection("replaceWords").getKeys(false)) {
				// The word is matched as plain text, and each occurrence gets its own random pick.
				s = Pattern.compile(Pattern.quote(word)).matcher(s).replaceAll(r -> Matcher.quoteReplacement(words.get(word).get(rand(1, words.get(word).size())-1)));
			}
	        s = Util.capitalize(s);
	        return s;
		} catch (Exception e) {
			// Replacements made before the failure are kept, but capitalization is skipped.
			return s;
		}
    }
	
	private int rand(int min, int max) {
		// Inclusive on both ends: rand(2,10) is 2 plus floor(r*9), so 2 through 10.
		return min + (int)(Math.random() * ((1 + max) - min));
	}
	
	@EventHandler(priority=EventPriority.HIGH) 
	public void onPlayerJoin(PlayerJoinEvent e) {
		if (on) Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
			public void run() {
				randomChat();
			}
	    }, rand(2,10) * 20);		
	}
	
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
    	if ((cmd.getName().equals("botchat") ||
				cmd.getName().equals("bc"))) {
    		// A missing argument throws and is swallowed, so the help text below is shown instead.
    		try {
				if (args[0].equals("reload")) {
					this.reloadConfig();
					loadWords();
					sender.sendMessage("§eReloaded config!");
					return true;
				} else if (args[0].equals("rand")) {
					randomChat();
					return true;
				} else if (args[0].equals("say")) {
					String msg = "";
					// args[1] is the name to speak as; words from index 2 on form the message.
					for (int i=2; i < args.length; i++) {
						msg = msg + args[i] + " ";
					}
					msg = msg.trim();
					fakeChat(args[1],msg);
					return true;
				} else if (args[0].equals("toggle")) {
					if (!on) on = true;
					else on= false;
					sender.sendMessage("§eRandom chat set to: " + on);
					return true;
				}
			} catch (Exception e) {}
			sender.sendMessage("§6--- BotChat v" + Bukkit.getServer().getPluginManager().getPlugin("BotChat").getDescription().getVersion() + "§6---");
    		sender.sendMessage("§e/bc reload");
    		sender.sendMessage("§e/bc toggle");
    		sender.sendMessage("§e/bc say <player> <message>");
    		sender.sendMessage("§e/bc rand");
    		return true;
    	}
		return true;    	
    }

}
