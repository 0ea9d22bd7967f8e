package shopserver;

/**
 * One area of the stand-in shop server (start, home, cart ...): it registers the calls it answers.
 * See the top of ShopServer for how to add one.
 */
public interface Area {

    void register(Routes routes);
}
