// Stand-in for Minecraft 1.21.1 (not the game): AdvancementHolder, an advancement's id and criterion names.
package net.minecraft;

import java.util.Set;

public record class_8779(class_2960 id, Set<String> criteria) {
}
