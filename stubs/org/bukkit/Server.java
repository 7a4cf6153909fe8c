// Stand-in for a Minecraft server: loads the plug-in and plays one player's lines from standard input.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface the game server implements; this class instead loads the plug-in
 * named in plugin.yml and replays text lines as one player's actions.
 */
public class Server {
  private final JavaPlugin plugin;
  private final Player player = new Player("Steve");

  public Server(File folder) throws ReflectiveOperationException {
    Bukkit.pluginManager = new PluginManager();
    Bukkit.recipes.clear();
    Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
    plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    plugin.init(new File(folder, "plugins"), description);
    plugin.onEnable();
  }

  public static void main(String[] args) throws ReflectiveOperationException {
    Server server = new Server(new File("."));
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) server.handle(in.nextLine());
  }

  public void handle(String line) {
    String[] words = line.split(" ");
    InventoryView view = player.getOpenInventory();
    try {
      switch (words[0]) {
        case "click" -> {
          int slot = Integer.parseInt(words[1]);
          put(new InventoryClickEvent(view, slot), Set.of(slot), item(words, 2));
        }
        case "drag" -> {
          Set<Integer> slots = Set.copyOf(Arrays.stream(words, 2, words.length).map(Integer::valueOf).toList());
          put(new InventoryDragEvent(view, slots), slots, new ItemStack(Material.valueOf(words[1])));
        }
        case "hold" -> player.getInventory().setItemInMainHand(item(words, 1));
        case "close" -> player.closeInventory();
        case "show" -> {
          if (view == null) view = new InventoryView(player, player.getInventory());
          System.out.println(view.getTitle());
          for (int slot = 0; slot < view.getTopInventory().getSize(); slot++) {
            ItemStack item = view.getTopInventory().getItem(slot);
            System.out.print((item == null ? "-" : item.getType()) + (slot % 9 == 8 ? "\n" : " "));
          }
        }
        case "recipes" -> Bukkit.recipes.values().forEach(System.out::println);
        default -> {
          PluginCommand command = words[0].startsWith("/") ? plugin.getCommand(words[0].substring(1)) : null;
          if (command == null) System.out.println("Unknown command");
          else command.getExecutor().onCommand(player, command, command.getName(), Arrays.copyOfRange(words, 1, words.length));
        }
      }
    } catch (RuntimeException e) {
      System.out.println("Error: " + e.getMessage());
    }
  }

  private void put(InventoryInteractEvent event, Set<Integer> slots, ItemStack item) {
    Bukkit.pluginManager.callEvent(event);
    for (int slot : slots) if (!event.isCancelled() && slot < event.getInventory().getSize()) event.getInventory().setItem(slot, item);
  }

  private static ItemStack item(String[] words, int from) {
    if (words.length <= from) return null;
    ItemStack item = new ItemStack(Material.valueOf(words[from]));
    if (words.length > from + 1) item.getItemMeta().setDisplayName(String.join(" ", Arrays.copyOfRange(words, from + 1, words.length)));
    return item;
  }
}
