/*
 * Boots the stub game as a non-operator allowed tp and team, feeds it chat lines, compares the
 * printed completions and usages, then probes VisibilityClient.
 */
package khai.dev.notabcommands;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;
import khai.dev.notabcommands.utils.VisibilityClient;
import net.minecraft.client.main.Main;
import org.junit.Test;

public class NoTabCommandsClientTest {
    @Test
    public void chatShowsOnlyVisibleCommands() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The final empty line has no slash, and its expected usage list still shows tell and
        // gamemode.
        System.setIn(new ByteArrayInputStream("/t\n/team \n/gamemode \n/foo \n\n".getBytes()));
        System.setOut(new PrintStream(printed));
        // The first argument is not op, so the synced payload has isOp false and allowed [tp,
        // team].
        Main.main(new String[] {"player", "tp", "team"});
        System.setOut(out);
        assertEquals("""
                /t -> [tp, team] []
                /team  -> [add, remove] [add, remove]
                /gamemode  -> [] []
                /foo  -> [] []
                 -> [tp, team] [tp, tell, team ..., gamemode ...]
                """, printed.toString());
        // An op with nothing allowed still sees tell, and reset then hides tp.
        VisibilityClient.set(true, Set.of());
        assertTrue(VisibilityClient.isVisible("tell"));
        VisibilityClient.reset();
        assertFalse(VisibilityClient.isVisible("tp"));
    }
}
