package stubserver;

/** The stand-in server's calls for one area of the app (see StubServer). */
final class WebRoutes
{
	static void register(StubServer server)
	{
	}
}
