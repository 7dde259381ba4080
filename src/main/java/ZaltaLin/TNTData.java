/*
 * Holds a primed TNT entity's UUID string and its starting location.
 */
package ZaltaLin;

import org.bukkit.Location;

public class TNTData {
	
	String id;
	Location location;
	
	public TNTData(String id, Location loc){
		this.id = id;
		this.location = loc;
	}

}
