// Stand-in for Bukkit's Entity: here only players are entities.
package org.bukkit.entity;

public interface Entity {
}
