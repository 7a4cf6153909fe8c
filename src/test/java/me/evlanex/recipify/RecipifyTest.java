/*
 * Drives the Recipify plug-in through the Server class, which replays text lines as one player's
 * clicks, drags, held items and commands and prints what the plug-in sends or shows. Each test
 * captures standard output in a buffer, strips colour codes and the player prefix, and compares
 * the result to an expected transcript. The second test also builds a new Server on the same
 * temporary folder to check that a recipe saved to recipes.yml is registered again on start.
 */
package me.evlanex.recipify;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class RecipifyTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  /**
   * Receives all printed text once start redirects System.out; run resets it, so each call returns
   * only the output of its own lines.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private Server server;

  @Before
  public void start() throws Exception {
    System.setOut(new PrintStream(out, true));
    // Each new Server clears the shared recipe map and plug-in manager before enabling the
    // plug-in, so every test starts with no recipes.
    server = new Server(folder.getRoot());
  }

  private String run(String... lines) {
    out.reset();
    for (String line : lines) server.handle(line);
    // Removes each section sign with the character after it and the "[Steve] " prefix, turns glass
    // panes into #, and drops every fully empty nine-slot row; for example the 36-slot inventory
    // holding three items prints only its first row.
    return out.toString().replaceAll("\u00a7.|\\[Steve] ", "").replace("GRAY_STAINED_GLASS_PANE", "#").replace("- - - - - - - - -\n", "");
  }

  @Test
  public void guiKeepsGlassAndButtonsButTakesGridAndResultUntilCancelGivesThemBackAndIgnoresSendersThatAreNotPlayers() {
    // The drag over 11 and 0 changes nothing because slot 0 is glass, while 12 and 24 both get a
    // STICK. Clicking 48 before slot 24 is filled gives the refusal. Clicking 50 returns DIAMOND,
    // STICK, STICK to the player and closes the view, so the second show prints the inventory and
    // recipes prints nothing.
    assertEquals("There is nothing in the GUI to create a recipe with.\nRecipify\n# # # # # # # # #\n# DIAMOND - STICK # # # # #\n# - - - # # STICK # #\n# - - - # # # # #\n# # # # # # # # #\n"
        + "# # # EMERALD_BLOCK # BARRIER # # #\nInventory\nDIAMOND STICK STICK - - - - - -\n",
        run("/recipify", "click 0 DIAMOND", "click 10 DIAMOND", "click 48 DIAMOND", "drag STICK 11 0", "drag STICK 12 24", "show", "click 50", "show", "recipes"));
    // fail would throw if the non-player sender were sent a message, so passing shows the sender
    // is ignored while the command still returns true.
    assertTrue(new Recipify().onCommand(message -> fail(), new Command("recipify"), "recipify", new String[0]));
  }

  @Test
  public void createRegistersShapedRecipeOnlyWithGridAndResultAndRestartRegistersSavedRecipeForDeleteAgain() throws Exception {
    String refusal = "There is nothing in the GUI to create a recipe with.\n";
    // The first refusal comes from clicking 48 with only slot 24 filled, and the second with only
    // slot 10 filled. Once slots 10, 12 and 24 all hold items, the recipe is created and the items
    // go back to the player.
    assertEquals(refusal + refusal + "Recipe created successfully.\nInventory\nDIAMOND STICK STICK - - - - - -\n", run("/recipify", "click 24 STICK Wand", "click 48",
        "click 24", "click 10 DIAMOND", "click 48", "click 12 STICK", "click 24 STICK Wand", "click 48", "show"));
    String registered = run("recipes");
    // Slots 10 and 12 become A and C in the first shape row, so the letters follow grid position,
    // and the key ends in a random hex suffix.
    assertTrue(registered.matches("recipify:custom_recipe_[-a-f0-9]+ \\[A C]\\[   ]\\[   ] \\{A=DIAMOND, C=STICK} -> STICK\n"));
    assertTrue(Files.readString(folder.getRoot().toPath().resolve("plugins/Recipify/recipes.yml")).contains("creator: Steve"));
    // A new Server on the same folder clears the registered recipes, so the matching list must
    // come from recipes.yml.
    server = new Server(folder.getRoot());
    assertEquals(registered, run("recipes"));
    // An empty hand gives the first message, and a plain STICK finds nothing. The STICK named Wand
    // deletes the recipe, so recipes then prints nothing.
    assertEquals("You must hold an item to delete its recipe.\nNo recipe found for the held item.\nRecipe deleted successfully.\n",
        run("/deleterecipe", "hold STICK", "/deleterecipe", "hold STICK Wand", "/deleterecipe", "recipes"));
  }
}
