/*
 * Checks that a stored properties file keeps the order in which keys were set and reads back
 * equal, and that a missing file gives no properties.
 */
package utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OrderedPropertiesTest {

   @Rule
   public TemporaryFolder folder = new TemporaryFolder();

   @Test
   public void aPropertiesFileKeepsTheOrderAndReadsBack() throws Exception {
      String path = new File(folder.getRoot(), "Edit.properties").getPath();
      OrderedProperties properties = new OrderedProperties();
      properties.setProperty("ZOOM", "1");
      // The backslashes here and the equals sign in the next value are escaped by store and
      // restored by load, which the final equality check covers.
      properties.setProperty("BROWSER", "C:\\Program Files\\Mozilla Firefox\\firefox");
      properties.setProperty("APPEARANCE", "a=b");
      OrderedProperties.createPropertiesFile(path, properties);

      List<String> lines = Files.readAllLines(new File(path).toPath());
      // store writes a date comment line first, so four lines are that comment and the three
      // entries in the order set.
      assertEquals(4, lines.size());
      assertTrue(lines.get(1).startsWith("ZOOM="));
      assertTrue(lines.get(2).startsWith("BROWSER="));
      assertTrue(lines.get(3).startsWith("APPEARANCE="));
      assertEquals(properties, OrderedProperties.getProperties(path));
   }

   @Test
   public void aMissingFileHasNoProperties() {
      assertTrue(OrderedProperties.getProperties(new File(folder.getRoot(), "none.properties").getPath()).isEmpty());
   }

}
