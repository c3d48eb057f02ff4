package com.taltavik.game;

import com.taltavik.platform.GameImage;
import com.taltavik.platform.KeyValueStore;
import com.taltavik.platform.ResourceReader;

import java.io.IOException;

/**
 * Loads "<name>.sprites" and "<name>.png" and fills the atlas with frames keyed by sprite name.
 */
public final class SpriteSheet
{	
	public KeyValueStore atlas;
	public int baseWidth;
	public int baseHeight;	
	public int baseOrigin;	
	
	public SpriteSheet( String name ) throws IOException
	{		
		// Create the atlas
		atlas = new KeyValueStore();
		
		int i = 0;
		int j = 0;
		
		// open and read the sprite definition data
		String xml = ( ResourceReader.readAsString( name + ".sprites" ) );
		
		// find the number of sprites defined
		int start = 0;
		int count = 0;
		// The search starts at start + 1, so a "<spr" at index 0 would be missed. This count sets
		// how many entries the loop reads.
		while ( ( start = xml.indexOf( "<spr", start + 1 ) ) != -1 )
			count++;

		// read the raw image
		GameImage atlasImage = new GameImage( name + ".png" );

		// pack sprites into the atlas
		for ( i = 0; i < count; i++ )
		{
			// name
			start = xml.indexOf( "<spr name=\"", j ) + 11; 
			j = xml.indexOf( "x=", start );
			// Steps back from "x=" to the closing quote of the name.
			j = xml.lastIndexOf( '\"', j );
			String spriteName = xml.substring( start, j );
			if ( spriteName.equals( "" ))
			{
				// An empty name here stands for a sprite that is a double quote: the attribute
				// name="" reads as empty.
				spriteName = "\"";
			}
			else if ( spriteName.trim().equals( "" ))
			{
				// Names made only of whitespace are skipped; j has already moved past them, so the
				// next search goes forward.
				continue;
			}

			// x coord
			start = xml.indexOf( "x=\"", start ) + 3; 
			j = xml.indexOf( "\"", start );			
			int x = Integer.parseInt( xml.substring( start, j ) );
			
			// y coord
			start = xml.indexOf( "y=\"", j ) + 3;			  
			j = xml.indexOf( "\"", start );
			int y = Integer.parseInt( xml.substring( start, j ) );					
			
			// width
			start = xml.indexOf( "w=\"", j ) + 3; 
			j = xml.indexOf( "\"", start );
			int w = Integer.parseInt( xml.substring( start, j ) );
					
			// height
			start = xml.indexOf( "h=\"", j ) + 3; 
			j = xml.indexOf( "\"", start );
			int h = Integer.parseInt( xml.substring( start, j ) );
					
			// frame x
			start = xml.indexOf( "fx=\"", j ) + 4; 
			j = xml.indexOf( "\"", start );
			int fx = Integer.parseInt( xml.substring( start, j ) );
							
			// frame y
			start = xml.indexOf( "fy=\"", j ) + 4; 
			j = xml.indexOf( "\"", start );
			int fy = Integer.parseInt( xml.substring( start, j ) );					
	
			// skip any sprites with no area
			if ( w == 0 || h == 0 ) {				
				continue;
			}			
					
			// save the frame data to the atlas
			SpriteFrame sprite = new SpriteFrame();
			sprite.texture = GameImage.subImage( atlasImage, x, y, w, h );
			sprite.offsetX = fx;
			sprite.offsetY = fy;				
			atlas.put( spriteName, sprite );	
		}	

		// base bounds come from sprite "B"
		try
		{
			baseWidth = ( ( SpriteFrame ) atlas.get( "B" ) ).texture.getWidth();
			baseHeight = ( ( SpriteFrame ) atlas.get( "B" ) ).texture.getHeight();
			baseOrigin = ( ( SpriteFrame ) atlas.get( "B" ) ).offsetY;	
		}
		catch ( NullPointerException ignored )
		{
			// fall back to sprite "3" if "B" does not exist
			baseWidth = ( ( SpriteFrame ) atlas.get( "3" ) ).texture.getWidth();
			baseHeight = ( ( SpriteFrame ) atlas.get( "3" ) ).texture.getHeight();
			baseOrigin = ( ( SpriteFrame ) atlas.get( "3" ) ).offsetY;							
		}
	}
}
