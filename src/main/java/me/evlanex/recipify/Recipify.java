/*
 * Runs a Bukkit plugin where players lay out a shaped crafting recipe in a 54-slot chest GUI and
 * keep it in recipes.yml. onEnable routes both commands to onCommand, loads or creates the file,
 * and replays every stored recipe through saveRecipe. saveRecipe writes the config, registers a
 * ShapedRecipe with the server and caches the recipe's input and output in memory. /recipify opens
 * the GUI, and the click handler's create button saves the grid under a random UUID. /deleterecipe
 * looks up the held item among cached outputs and drops that recipe from the server, the file and
 * the caches, while openInventories ties each open GUI to its player until close.
 */
package me.evlanex.recipify;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Recipify extends JavaPlugin implements Listener, CommandExecutor {
    private File recipeFile;
    private FileConfiguration recipeConfig;
    /**
     * Holds each player's open GUI by UUID; the click and drag handlers ignore players not in this
     * map, and onInventoryClose removes the entry.
     */
    private final Map<UUID, Inventory> openInventories = new HashMap<>();
    /**
     * Recipe id to nine stacks in row-major grid order, with null for empty cells; kept in step
     * with recipeOutputs.
     */
    private final Map<String, List<ItemStack>> recipeInputs = new HashMap<>();
    /**
     * Recipe id to result stack; /deleterecipe searches these values to find the id to remove.
     */
    private final Map<String, ItemStack> recipeOutputs = new HashMap<>();
    private final Map<UUID, String> editing = new HashMap<>();
    /**
     * A 3x3 block in columns 1 to 3 of rows 1 to 3 of the 9-wide chest; list index i becomes grid
     * row i/3 and column i%3, so slot 20 is index 4, the centre cell.
     */
    private static final int[] inputSlots = {10,11,12,19,20,21,28,29,30};
    /**
     * Row 2, column 6, to the right of the grid.
     */
    private static final int outputSlot = 24;

    @Override
    public void onEnable() {
        this.getCommand("recipify").setExecutor(this);
        getCommand("deleterecipe").setExecutor(this);
        Bukkit.getPluginManager().registerEvents(this, this);
        // Must come before loadRecipes, which reads recipeConfig.
        createRecipeFile();
        loadRecipes();
    }

    private void createRecipeFile() {
        recipeFile = new File(getDataFolder(), "recipes.yml");
        if (!recipeFile.exists()) {
            recipeFile.getParentFile().mkdirs();
            // With replace set to false, the bundled default is copied only because no file exists
            // yet.
            saveResource("recipes.yml", false);
        }
        recipeConfig = YamlConfiguration.loadConfiguration(recipeFile);
    }

    /**
     * Setting a null input removes that key from the config, so empty cells leave no entry and
     * read back as null in loadRecipes. A failed file save is only printed; registration and
     * caching still go ahead.
     */
    private void saveRecipe(String id, String playerName, List<ItemStack> input, ItemStack output) {
        String path = "recipes." + id;
        for (int i = 0; i < input.size(); i++) {
            recipeConfig.set(path + ".input." + i, input.get(i));
        }
        recipeConfig.set(path + ".output", output);
        recipeConfig.set(path + ".creator", playerName);
        try {
            recipeConfig.save(recipeFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        registerRecipe(id, input, output);
        recipeInputs.put(id, input);
        recipeOutputs.put(id, output);
    }

    /**
     * Any exception, including one from a list shorter than nine, is logged as a warning and
     * leaves the recipe unregistered, though saveRecipe still caches it.
     */
    private void registerRecipe(String id, List<ItemStack> input, ItemStack output) {
        try {
            NamespacedKey key = new NamespacedKey(this, "custom_recipe_" + id);
            ShapedRecipe recipe = new ShapedRecipe(key, output);
            String[] shape = new String[3];
            Map<Character, RecipeChoice> ingredients = new HashMap<>();
            // Each of the nine grid cells gets its own letter, empty cells become spaces
            char c = 'A';
            for (int row = 0; row < 3; row++) {
                StringBuilder rowShape = new StringBuilder();
                for (int col = 0; col < 3; col++) {
                    int index = row * 3 + col;
                    ItemStack item = input.get(index);
                    // With items only in the top-left and centre cells, the shape is "A  ", " E ",
                    // "   ", and A and E each require an exact match of their stored stack.
                    if (item != null && item.getType() != Material.AIR) {
                        rowShape.append(c);
                        ingredients.put(c, new RecipeChoice.ExactChoice(item));
                    } else {
                        rowShape.append(' ');
                    }
                    // The letter advances on empty cells too, so each letter stays tied to one
                    // grid position.
                    c++;
                }
                shape[row] = rowShape.toString();
            }
            recipe.shape(shape);
            for (Map.Entry<Character, RecipeChoice> entry : ingredients.entrySet()) {
                recipe.setIngredient(entry.getKey(), entry.getValue());
            }
            Bukkit.addRecipe(recipe);
        } catch (Exception e) {
            getLogger().warning("Failed to register recipe: " + id);
        }
    }

    /**
     * Each child key under recipes is one recipe id. A missing input section throws and is logged
     * for that id only, so later recipes still load, while a missing output skips the entry
     * silently.
     */
    private void loadRecipes() {
        if (!recipeConfig.contains("recipes")) return;
        ConfigurationSection section = recipeConfig.getConfigurationSection("recipes");
        for (String key : section.getKeys(false)) {
            try {
                List<ItemStack> input = new ArrayList<>();
                ConfigurationSection inputSection = section.getConfigurationSection(key + ".input");
                for (int i = 0; i < 9; i++) input.add(inputSection.getItemStack(String.valueOf(i)));
                ItemStack output = section.getItemStack(key + ".output");
                if (output == null) continue;
                // Going through saveRecipe rewrites each loaded recipe into the config and saves
                // the file once per recipe.
                saveRecipe(key, section.getString(key + ".creator"), input, output);
            } catch (Exception e) {
                getLogger().warning("Failed to load recipe: " + key);
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Non-player senders get true, so no usage message, and nothing happens.
        if (!(sender instanceof Player player)) return true;
        if (command.getName().equalsIgnoreCase("recipify")) {
            openRecipeGUI(player);
            return true;
        } else if (command.getName().equalsIgnoreCase("deleterecipe")) {
            ItemStack held = player.getInventory().getItemInMainHand();
            if (held == null || held.getType() == Material.AIR) {
                player.sendMessage(ChatColor.RED + "You must hold an item to delete its recipe.");
                return true;
            }
            String idToRemove = null;
            for (Map.Entry<String, ItemStack> entry : recipeOutputs.entrySet()) {
                // isSimilar ignores stack size. If several recipes share an output, HashMap order
                // decides which single one is removed.
                if (entry.getValue().isSimilar(held)) {
                    idToRemove = entry.getKey();
                    break;
                }
            }
            if (idToRemove == null) {
                player.sendMessage(ChatColor.RED + "No recipe found for the held item.");
                return true;
            }
            NamespacedKey key = new NamespacedKey(this, "custom_recipe_" + idToRemove);
            // Returns false when the key was never registered, for example after a failed
            // registerRecipe; the config and caches are cleared either way.
            boolean removed = Bukkit.removeRecipe(key);
            recipeConfig.set("recipes." + idToRemove, null);
            recipeInputs.remove(idToRemove);
            recipeOutputs.remove(idToRemove);
            try {
                recipeConfig.save(recipeFile);
                if (removed)
                    player.sendMessage(ChatColor.GREEN + "Recipe deleted successfully.");
                else
                    player.sendMessage(ChatColor.YELLOW + "Recipe removed from config, but could not remove from server registry.");
            } catch (IOException e) {
                player.sendMessage(ChatColor.RED + "Failed to save recipe deletion.");
            }
            return true;
        }
        return false;
    }

    private void openRecipeGUI(Player player) {
        // No holder; the listeners recognise this GUI by this exact title.
        Inventory gui = Bukkit.createInventory(null, 54, ChatColor.GREEN + "Recipify");
        ItemStack glass = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta glassMeta = glass.getItemMeta();
        glassMeta.setDisplayName(" ");
        glass.setItemMeta(glassMeta);
        // Glass fills every slot first, and the next two steps clear the grid and output, so only
        // those slots are open for items.
        for (int i = 0; i < gui.getSize(); i++) gui.setItem(i, glass);
        for (int i : inputSlots) gui.setItem(i, null);
        gui.setItem(outputSlot, null);
        ItemStack createButton = new ItemStack(Material.EMERALD_BLOCK);
        ItemMeta createMeta = createButton.getItemMeta();
        createMeta.setDisplayName(ChatColor.GREEN + "Create Recipe");
        createButton.setItemMeta(createMeta);
        gui.setItem(48, createButton);
        ItemStack cancelButton = new ItemStack(Material.BARRIER);
        ItemMeta cancelMeta = cancelButton.getItemMeta();
        cancelMeta.setDisplayName(ChatColor.RED + "Cancel");
        cancelButton.setItemMeta(cancelMeta);
        gui.setItem(50, cancelButton);
        // Recorded before opening so the listeners accept this player's events as soon as the GUI
        // shows.
        openInventories.put(player.getUniqueId(), gui);
        player.openInventory(gui);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (!openInventories.containsKey(player.getUniqueId())) return;
        if (!event.getView().getTitle().equals(ChatColor.GREEN + "Recipify")) return;
        int slot = event.getRawSlot();
        // Raw slots at or above the GUI size belong to the player's own inventory and are left
        // alone; negative values are clicks outside the window.
        if (slot < 0 || slot >= event.getInventory().getSize()) return;
        if (slot == 48) {
            event.setCancelled(true);
            List<ItemStack> input = new ArrayList<>();
            // Stays true until a non-air ingredient is found, and a missing output forces it back
            // to true, so creation needs at least one ingredient and an output.
            boolean isEmpty = true;
            for (int i : inputSlots) {
                ItemStack item = event.getInventory().getItem(i);
                // Nulls are kept so each stack keeps its grid position for registerRecipe.
                input.add(item);
                if (item != null && item.getType() != Material.AIR) isEmpty = false;
            }
            ItemStack output = event.getInventory().getItem(outputSlot);
            if (output == null || output.getType() == Material.AIR) isEmpty = true;
            if (isEmpty) {
                player.sendMessage(ChatColor.RED + "There is nothing in the GUI to create a recipe with.");
                return;
            }
            // A fresh random id makes each press a separate recipe, even when one with the same
            // layout already exists.
            String id = UUID.randomUUID().toString();
            saveRecipe(id, player.getName(), input, output);
            player.sendMessage(ChatColor.GREEN + "Recipe created successfully.");
            // Closing fires onInventoryClose, which hands the grid and output stacks back to the
            // player.
            player.closeInventory();
            return;
        } else if (slot == 50) {
            event.setCancelled(true);
            player.closeInventory();
            return;
        }
        boolean isInput = Arrays.stream(inputSlots).anyMatch(inputSlot -> inputSlot == slot);
        boolean isOutput = slot == outputSlot;
        // Grid and output clicks go through normally; any other GUI slot is cancelled so the glass
        // and buttons cannot be taken.
        if (!isInput && !isOutput) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryDrag(InventoryDragEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return;
        if (!openInventories.containsKey(player.getUniqueId())) return;
        if (!event.getView().getTitle().equals(ChatColor.GREEN + "Recipify")) return;
        Set<Integer> allowed = new HashSet<>();
        for (int i : inputSlots) allowed.add(i);
        allowed.add(outputSlot);
        // A drag is cancelled as a whole if any raw slot is outside the grid and output, which
        // includes slots in the player's own inventory while the GUI is open.
        for (int slot : event.getRawSlots()) {
            if (!allowed.contains(slot)) {
                event.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // Uses map membership rather than the title; closing any other inventory finds no entry
        // and returns.
        Inventory gui = openInventories.remove(event.getPlayer().getUniqueId());
        if (gui == null) return;
        // Whatever stays in the grid or output slot goes into the player's inventory, both after a
        // cancel and after a recipe is created.
        for (int i : inputSlots) {
            if (gui.getItem(i) != null) event.getPlayer().getInventory().addItem(gui.getItem(i));
        }
        if (gui.getItem(outputSlot) != null) event.getPlayer().getInventory().addItem(gui.getItem(outputSlot));
    }
}
