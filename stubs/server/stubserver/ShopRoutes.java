package stubserver;

/** The stand-in server's calls for one area of the app (see StubServer). */
final class ShopRoutes
{
	static void register(StubServer server)
	{
	}
}
